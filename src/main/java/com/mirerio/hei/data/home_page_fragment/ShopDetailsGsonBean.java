/*
 * Models a shop-details reply. The outer object carries the operation result (opflag and
 * opmessage), the attention flags, and a nested DataBean with the shop's profile, counts, bank
 * account details and approval status. Every member is a private field with a plain getter and
 * setter and no logic. Apart from the boolean opflag, every leaf value is a String, so counts,
 * prices and status codes reach callers as text. The outer isattention and the DataBean's
 * isattention are separate fields, filled and read independently.
 */
package com.mirerio.hei.data.home_page_fragment;

public class ShopDetailsGsonBean {


    /**
     * isattention : 0;
     * opflag : true
     * opmessage : <list>
     * <map>
     * <opflag>true</opflag>
     */

    /**
     * isattention : 0
     * zlMallShopattentionflag : false
     */

    private String isattention;//是否关注
    /**
     * isattention : 0
     * zlMallShopattentionflag : false
     */

    private String zlMallShopattentionflag;
    /**
     * Primitive, so it stays false when the key is absent, exactly as for an explicit failure;
     * callers cannot tell the two cases apart.
     */
    private boolean opflag;
    /**
     * Null when the reply carries no data object, so callers reach the nested shop fields only
     * after checking it.
     */
    private DataBean data;
    /**
     * A plain String; the markup-like sample in the comment above would be kept unparsed as text.
     */
    private String opmessage;

    public String getIsattention() {
        return isattention;
    }

    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }

    /**
     * Declared as a String although the sample shows a boolean, so a condition must compare the
     * text, for example with Boolean.parseBoolean, rather than use it directly.
     */
    public String getZlMallShopattentionflag() {
        return zlMallShopattentionflag;
    }

    public void setZlMallShopattentionflag(String zlMallShopattentionflag) {
        this.zlMallShopattentionflag = zlMallShopattentionflag;
    }


    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    /**
     * The shop record nested under the data key. Each field corresponds to one key of that object,
     * and each one is a String, including the counts, prices, times and status codes shown in the
     * sample above.
     */
    public static class DataBean {
        /**
         * volume : 5293
         * operationtime : 9:00-21:00
         * totalcount : 256
         * status : 0
         * sourcetag : 1
         * shopcategory : 1
         * shoplevel : 0
         * shopid : 23
         * rate : 1
         * shopnum : 201611080002
         * adimg :
         * sentprice : 20.00
         * largestsalesShop : 0
         * createtime : 2016-11-08 11:04:58。0
         * identityrole  店铺类型, 0-普通商户, 1-自营
         */

        private String bank;
        /**
         * Together with bank above, these fields hold the shop's payout account as separate
         * strings. Nothing ties them together, so one setter changes only its own field.
         */
        private String bankname;
        private String accountname;

        private String accountnum;

        /**
         * This getter and setter come before the field declaration below, which Java allows
         * anywhere in a class body.
         */
        public String getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        /**
         * 商家认证状态:-1已平台禁用,0未认证，1待审核，2通过，5未通过
         */
        private String approveStatus;
        /**
         * Count-like values such as volume and totalcount stay as text. Integer.parseInt throws
         * NumberFormatException on an empty or decimal string, so callers that parse them need to
         * handle that.
         */
        private String volume;
        /**
         * The sample gives the opening hours as one start-end range in a single String; splitting
         * it on the hyphen is left to callers.
         */
        private String operationtime;
        private String shoptel;
        private String recommendation;
        private String imgs;
        private String totalcount;
        private String status;
        private String sourcetag;
        private String shopcategory;
        private String shoplevel;
        /**
         * Identifiers are kept as text. The sample shopnum has twelve digits, which is beyond int
         * range, so Integer.parseInt would throw on it while a String holds it exactly.
         */
        private String shopid;
        private String rate;
        private String shopmemo;
        private String shopnum;
        private String img;
        private String adimg;//商铺广告
        /**
         * Kept as text so a value like 20.00 keeps its two decimals: new BigDecimal("20.00") keeps
         * scale 2, while Double.parseDouble returns 20.0.
         */
        private String sentprice;
        private String corporateusername;
        private String identityrole;
        private String account;
        /**
         * Unlike its siblings, this field name is camel case. It must stay exactly as written for
         * name-based JSON mapping to fill it.
         */
        private String largestsalesShop;
        private String corporateuserid;
        private String shopname;
        private String address;
        /**
         * The sample timestamp has a separator and a fraction after the seconds, so a date pattern
         * that stops at the seconds will not match the whole text.
         */
        private String createtime;
        private String attentionnum;//"58" 关注人数
        private String isattention;//"0"是否关注，0否1是
        private String opendoor;//店铺门脸照
        private String becollectnum;//喜欢人数（被收藏的次数）
        private String pageview;
        /**
         * Returns the raw role code unchanged; turning it into a shop type is left to the caller.
         */
        public String getIdentityrole() {
            return identityrole;
        }

        public void setIdentityrole(String identityrole) {
            this.identityrole = identityrole;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getAccountnum() {
            return accountnum;
        }

        public void setAccountnum(String accountnum) {
            this.accountnum = accountnum;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getSourcetag() {
            return sourcetag;
        }

        public void setSourcetag(String sourcetag) {
            this.sourcetag = sourcetag;
        }

        public String getShopcategory() {
            return shopcategory;
        }

        public void setShopcategory(String shopcategory) {
            this.shopcategory = shopcategory;
        }

        public String getOperationtime() {
            return operationtime;
        }

        public void setOperationtime(String operationtime) {
            this.operationtime = operationtime;
        }

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAttentionnum() {
            return attentionnum;
        }

        public void setAttentionnum(String attentionnum) {
            this.attentionnum = attentionnum;
        }

        public String getIsattention() {
            return isattention;
        }

        public void setIsattention(String isattention) {
            this.isattention = isattention;
        }

        public String getOpendoor() {
            return opendoor;
        }

        public void setOpendoor(String opendoor) {
            this.opendoor = opendoor;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBecollectnum() {
            return becollectnum;
        }

        public void setBecollectnum(String becollectnum) {
            this.becollectnum = becollectnum;
        }

        public String getPageview() {
            return pageview;
        }

        public void setPageview(String pageview) {
            this.pageview = pageview;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        /**
         * Returns status, which is a separate field from approveStatus; the approval code is read
         * only through getApproveStatus.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getShopmemo() {
            return shopmemo;
        }

        public void setShopmemo(String shopmemo) {
            this.shopmemo = shopmemo;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShoplevel() {
            return shoplevel;
        }

        public void setShoplevel(String shoplevel) {
            this.shoplevel = shoplevel;
        }

        public String getShoptel() {
            return shoptel;
        }

        public void setShoptel(String shoptel) {
            this.shoptel = shoptel;
        }

        public String getRecommendation() {
            return recommendation;
        }

        public void setRecommendation(String recommendation) {
            this.recommendation = recommendation;
        }

        public String getShopnum() {
            return shopnum;
        }

        public void setShopnum(String shopnum) {
            this.shopnum = shopnum;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCorporateuserid() {
            return corporateuserid;
        }

        public void setCorporateuserid(String corporateuserid) {
            this.corporateuserid = corporateuserid;
        }

        public String getSentprice() {
            return sentprice;
        }

        public void setSentprice(String sentprice) {
            this.sentprice = sentprice;
        }

        public String getCorporateusername() {
            return corporateusername;
        }

        public void setCorporateusername(String corporateusername) {
            this.corporateusername = corporateusername;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(String totalcount) {
            this.totalcount = totalcount;
        }

        public String getLargestsalesShop() {
            return largestsalesShop;
        }

        public void setLargestsalesShop(String largestsalesShop) {
            this.largestsalesShop = largestsalesShop;
        }
    }
}
