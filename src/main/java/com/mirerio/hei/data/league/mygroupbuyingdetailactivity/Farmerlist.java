/*
 * Element type of the farmerlist array in DetailBean. It repeats every field of Records with the
 * same names and String types, and adds alliancegroupid plus further fields from goodmemo onward;
 * the two classes share no supertype, so code handling both must read each separately. Gson binds
 * every field to the JSON key with the same lowercase name, keeps numbers as their text and leaves
 * missing keys null.
 */
package com.mirerio.hei.data.league.mygroupbuyingdetailactivity;

/**
 * Despite the plural-sounding name, each instance is one element of the list in DetailBean.
 */
public class Farmerlist {

    private String description;
    private String regionpnum;
    private String regionalliancecount;
    /**
     * alliancegroupid comes from its own key, separate from groupid; Records has no such field, so
     * this value is kept only here.
     */
    private String alliancegroupid;
    private String groupid;
    /**
     * goodmemeo here and goodmemo further down bind two differently spelled keys independently, so
     * either or both may be null.
     */
    private String goodmemeo;
    private String goodname;
    private String lastcount;
    private String goodimg;
    private String feature;
    /**
     * The price fields are text; new BigDecimal("12.50") parses one, while null or "" throws, so
     * check before converting.
     */
    private String originalprice;
    private String limitperson;
    private String id;
    private String tag;
    private String orderid;
    private String ordernum;
    /**
     * Counts such as count, lastcount and personnum are text; Integer.parseInt("3") gives 3, but
     * an empty or null value throws NumberFormatException.
     */
    private String count;
    private String price;
    private String totalprice;
    private String personnum;
    private String serial;
    private String paystatus;
    private String serialstatus;
    /**
     * stime, etime, ctime, endtime, createtime, publishtime and paytime are each stored as
     * received, with no date parsing or ordering check between them.
     */
    private String stime;
    private String etime;
    private String groupprice;
    private String codevalue;
    private String provincecode;
    private String allianceid;
    private String alliancenum;
    /**
     * The place fields are independent strings; nothing checks them against provincecode.
     */
    private String province;
    private String city;
    private String county;
    private String town;
    private String village;
    private String ctime;
    private String content;
    private String alliancename;
    private String pnum;
    private String endtime;
    private String startalliance;
    private String groupbuyingcount;
    private String buyingcount;
    private String noticecount;
    private String farmername;
    private String tel;
    private String noticeid;
    private String farmerid;
    private String title;
    private String publishtime;
    private String headimg;
    private String alliancecount;
    /**
     * Binds only the key spelled goodmemo; see goodmemeo above for the other spelling.
     */
    private String goodmemo;
    /**
     * Shares its name with the list in DetailBean but is a String here, so inside an element the
     * farmerlist key must hold a string, number or boolean; an array or object there makes Gson
     * throw while parsing the whole DetailBean.
     */
    private String farmerlist;
    private String createtime;
    /**
     * imgone, imgtwo, goodimg, headimg and allianceimg are stored as received text; nothing here
     * builds addresses from them.
     */
    private String imgone;
    private String imgtwo;
    private String nickname;
    /**
     * volume is text and needs parsing before use as a number.
     */
    private String volume;
    /**
     * farmertel and tel are separate keys, so one can be set while the other is null.
     */
    private String farmertel;
    private String goodsid;
    private String allianceimg;
    private String goodtype;
    private String paytime;
    /**
     * orderstatus and orderstatusval come from two separate keys; no mapping between them exists
     * here, so neither can be derived from the other through this class.
     */
    private String orderstatus;
    private String orderstatusval;
    /**
     * Text: Long.parseLong("90") gives 90, but null or "" throws, so check before converting.
     */
    private String seconds;
    private String losetime;

    /**
     * Gson does not call setters; these serve code that fills an element by hand.
     */
    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }

    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    public String getAlliancenum() {
        return alliancenum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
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

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return town;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getVillage() {
        return village;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setAlliancename(String alliancename) {
        this.alliancename = alliancename;
    }

    public String getAlliancename() {
        return alliancename;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getPnum() {
        return pnum;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setStartalliance(String startalliance) {
        this.startalliance = startalliance;
    }

    public String getStartalliance() {
        return startalliance;
    }

    public void setGroupbuyingcount(String groupbuyingcount) {
        this.groupbuyingcount = groupbuyingcount;
    }

    public String getGroupbuyingcount() {
        return groupbuyingcount;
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

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getAlliancecount() {
        return alliancecount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setRegionpnum(String regionpnum) {
        this.regionpnum = regionpnum;
    }

    public String getRegionpnum() {
        return regionpnum;
    }

    public void setRegionalliancecount(String regionalliancecount) {
        this.regionalliancecount = regionalliancecount;
    }

    public String getRegionalliancecount() {
        return regionalliancecount;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
    }

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodmemeo(String goodmemeo) {
        this.goodmemeo = goodmemeo;
    }

    public String getGoodmemeo() {
        return goodmemeo;
    }

    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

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

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id is text, so compare it with equals rather than ==.
     */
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

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getPersonnum() {
        return personnum;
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

    public void setGroupprice(String groupprice) {
        this.groupprice = groupprice;
    }

    public String getGroupprice() {
        return groupprice;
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

    public void setGoodmemo(String goodmemo) {
        this.goodmemo = goodmemo;
    }

    public String getGoodmemo() {
        return goodmemo;
    }

    /**
     * Takes a String, matching the field; it does not accept a list of elements.
     */
    public void setFarmerlist(String farmerlist) {
        this.farmerlist = farmerlist;
    }

    /**
     * Returns the raw text under this element's farmerlist key, or null when the key is absent.
     */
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

    public void setAllianceimg(String allianceimg) {
        this.allianceimg = allianceimg;
    }

    public String getAllianceimg() {
        return allianceimg;
    }

    public void setGoodtype(String goodtype) {
        this.goodtype = goodtype;
    }

    public String getGoodtype() {
        return goodtype;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Returned unchanged; pair it with getOrderstatusval only if the response supplies both.
     */
    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatusval(String orderstatusval) {
        this.orderstatusval = orderstatusval;
    }

    public String getOrderstatusval() {
        return orderstatusval;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    /**
     * Raw text; parse it as shown on the field before doing any arithmetic.
     */
    public String getSeconds() {
        return seconds;
    }

    public void setLosetime(String losetime) {
        this.losetime = losetime;
    }

    /**
     * May be null when the response has no losetime key.
     */
    public String getLosetime() {
        return losetime;
    }
}
