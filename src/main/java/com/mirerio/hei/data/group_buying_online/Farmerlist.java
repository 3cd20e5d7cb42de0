/*
 * Keeps one flat record of 62 text properties, each in a private String field reached only through
 * its own setter and getter. The property names cover goods, prices, counts, times, payment,
 * alliance, region and farmer details. Nothing is computed, checked or converted: a setter stores
 * whatever reference it receives, null included, and the getter returns that same reference.
 * GroupBuyingOnlineBean holds a List of these records next to one Groupbuyinginfo, which declares
 * the same 62 property names. The two classes share no supertype or copy method, so moving data
 * between them means copying property by property.
 */
package com.mirerio.hei.data.group_buying_online;

/**
 * No equals, hashCode or toString is declared, so Object's identity versions apply: two records
 * with identical values are not equal, and a HashSet will keep both.
 */
public class Farmerlist {

    /**
     * Every field starts as null and is written only by its matching setter, so a property that
     * was never set reads back as null.
     */
    private String tel;
    private String id;
    private String tag;
    private String orderid;
    private String ordernum;
    private String goodname;
    /**
     * count, price and totalprice are all text, and the class never multiplies price by count;
     * with price "2.5" and count "4", totalprice is "10" only if a caller sets it so.
     */
    private String count;
    private String price;
    private String totalprice;
    private String feature;
    private String originalprice;
    private String limitperson;
    private String nickname;
    private String volume;
    private String farmertel;
    private String goodsid;
    private String headimg;
    private String personnum;
    private String lastcount;
    private String serial;
    private String paystatus;
    private String serialstatus;
    private String content;
    /**
     * stime, etime, endtime, ctime, createtime and publishtime are kept as unparsed text, so
     * compareTo orders them by characters, which matches time order only when both use the same
     * fixed-width layout.
     */
    private String stime;
    private String etime;
    private String endtime;
    private String groupprice;
    private String groupbuyingcount;
    private String regionalliancecount;
    private String alliancecount;
    private String buyingcount;
    private String noticecount;
    private String codevalue;
    private String provincecode;
    private String goodimg;
    /**
     * goodmemo and goodmemeo are two independent fields; setting one leaves the other untouched,
     * so a reader gets a value only from the one that was actually set.
     */
    private String goodmemo;
    private String goodmemeo;
    private String createtime;
    private String imgone;
    private String imgtwo;
    private String allianceimg;
    private String alliancename;
    private String pnum;
    private String groupid;
    private String farmername;
    private String alliancenum;
    private String allianceid;
    /**
     * A plain String here, unrelated to the List<Farmerlist> that GroupBuyingOnlineBean keeps
     * under the same name.
     */
    private String farmerlist;
    private String alliancegroupid;
    private String city;
    private String county;
    private String ctime;
    private String description;
    private String farmerid;
    private String noticeid;
    private String province;
    private String publishtime;
    private String regionpnum;
    private String startalliance;
    private String title;
    private String town;
    private String village;

    /**
     * Setters do no trimming, format check or null check, and a later call simply replaces the
     * earlier value.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Getters hand back the stored reference; since String is immutable, a caller cannot alter the
     * record through the returned value.
     */
    public String getTel() {
        return tel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodname() {
        return goodname;
    }

    /**
     * Any arithmetic on count needs parsing first; Integer.parseInt throws NumberFormatException
     * for null and for text such as "3.0".
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Sorting by this getter's String is character-wise: "9".compareTo("10") is positive, so "9"
     * sorts after "10" unless both are parsed to numbers.
     */
    public String getCount() {
        return count;
    }

    /**
     * The text is stored verbatim, so "12.50" stays "12.50"; new BigDecimal("12.50") keeps scale
     * 2, whereas Double.parseDouble returns 12.5.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Not recomputed when price or count change; the stored totalprice is whatever was last set
     * here.
     */
    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

    /**
     * originalprice, price and groupprice are three separate fields with no ordering enforced
     * between them.
     */
    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setLimitperson(String limitperson) {
        this.limitperson = limitperson;
    }

    public String getLimitperson() {
        return limitperson;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setFarmertel(String farmertel) {
        this.farmertel = farmertel;
    }

    public String getFarmertel() {
        return farmertel;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getPersonnum() {
        return personnum;
    }

    /**
     * Nothing in this class lowers lastcount when count or buyingcount change; it holds only the
     * last value passed in.
     */
    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setSerialstatus(String serialstatus) {
        this.serialstatus = serialstatus;
    }

    public String getSerialstatus() {
        return serialstatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStime() {
        return stime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    /**
     * endtime is independent of etime; writing one does not update the other.
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setGroupprice(String groupprice) {
        this.groupprice = groupprice;
    }

    public String getGroupprice() {
        return groupprice;
    }

    public void setGroupbuyingcount(String groupbuyingcount) {
        this.groupbuyingcount = groupbuyingcount;
    }

    public String getGroupbuyingcount() {
        return groupbuyingcount;
    }

    public void setRegionalliancecount(String regionalliancecount) {
        this.regionalliancecount = regionalliancecount;
    }

    public String getRegionalliancecount() {
        return regionalliancecount;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getAlliancecount() {
        return alliancecount;
    }

    public void setBuyingcount(String buyingcount) {
        this.buyingcount = buyingcount;
    }

    public String getBuyingcount() {
        return buyingcount;
    }

    public void setNoticecount(String noticecount) {
        this.noticecount = noticecount;
    }

    public String getNoticecount() {
        return noticecount;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setGoodmemo(String goodmemo) {
        this.goodmemo = goodmemo;
    }

    public String getGoodmemo() {
        return goodmemo;
    }

    /**
     * Writes only goodmemeo; getGoodmemo still returns whatever setGoodmemo stored.
     */
    public void setGoodmemeo(String goodmemeo) {
        this.goodmemeo = goodmemeo;
    }

    public String getGoodmemeo() {
        return goodmemeo;
    }

    /**
     * Takes a single String, not a list, so a list of records cannot be stored here.
     */
    public void setFarmerlist(String farmerlist) {
        this.farmerlist = farmerlist;
    }

    public String getFarmerlist() {
        return farmerlist;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setImgone(String imgone) {
        this.imgone = imgone;
    }

    public String getImgone() {
        return imgone;
    }

    public void setImgtwo(String imgtwo) {
        this.imgtwo = imgtwo;
    }

    public String getImgtwo() {
        return imgtwo;
    }

    public void setAllianceimg(String allianceimg) {
        this.allianceimg = allianceimg;
    }

    public String getAllianceimg() {
        return allianceimg;
    }

    public void setAlliancename(String alliancename) {
        this.alliancename = alliancename;
    }

    public String getAlliancename() {
        return alliancename;
    }

    /**
     * pnum and regionpnum are set separately; no code here keeps them related.
     */
    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getPnum() {
        return pnum;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    public String getAlliancenum() {
        return alliancenum;
    }

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
    }

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCounty() {
        return county;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getNoticeid() {
        return noticeid;
    }

    /**
     * province and provincecode are separate fields; setting one never fills in the other.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setRegionpnum(String regionpnum) {
        this.regionpnum = regionpnum;
    }

    public String getRegionpnum() {
        return regionpnum;
    }

    public void setStartalliance(String startalliance) {
        this.startalliance = startalliance;
    }

    public String getStartalliance() {
        return startalliance;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return town;
    }

    /**
     * The region fields province, city, county, town and village are each set alone, with no check
     * that they are all present or consistent.
     */
    public void setVillage(String village) {
        this.village = village;
    }

    /**
     * Like every getter here, this returns null until its setter has run, so chained calls such as
     * getVillage().length() need a null check first.
     */
    public String getVillage() {
        return village;
    }
}
