/*
 * Holds the details of one league notice as mutable text values: notice, farmer and alliance
 * identifiers, region codes, title and description, goods and prices, order and payment state,
 * counts, location levels and several time fields. Each field is private and is read or written
 * only through its own getter and setter, which return or assign it directly with no checks or
 * derived values. Nothing depends on call order, and an unset field reads as null.
 * LeagueAnnouncementBean holds one instance of this type as its notice.
 */
package com.mirerio.hei.data.league.leagueannouncementactivity;

/**
 * With no constructor declared, the implicit no-argument constructor leaves every field null, so
 * callers fill an instance through setters before reading it.
 */
public class Notice {
    /**
     * id and noticeid are two separate fields; neither setter copies its value into the other, so
     * code must read the one it was given.
     */
    private String id ;
    private String noticeid;
    private String farmerid;
    private String provincecode ;  // 农户所在大区地区代码
    private String codevalue ;     // 农户所在大区
    /**
     * allianceid ties the notice to an alliance only as text; no alliance object is referenced
     * from here.
     */
    private String allianceid ;
    private String publishtime;
    private String title;
    private String description;
    /**
     * paystatus and serialstatus are plain text with no allowed values defined in this class.
     */
    private String paystatus;
    /**
     * price, groupprice, originalprice and totalprice are unrelated stores: after setPrice("5")
     * and setCount("2"), getTotalprice still returns whatever setTotalprice last received, not
     * "10".
     */
    private String price ;
    private String serialstatus;
    /**
     * pnum is stored apart from regionpnum and personnum; no code here keeps them consistent.
     */
    private String pnum ;
    private String groupprice ;

    // 扩展属性
    private String province;
    /**
     * Together with province, the levels from city down to village are independent fields with no
     * check that they nest inside one another.
     */
    private String city;
    private String county;
    private String town;
    private String village;
    /**
     * ctime is one of several separate time fields, with publishtime, stime, etime and endtime;
     * none is computed from another and no date format is enforced.
     */
    private String ctime ;
    private String content ;
    private String alliancename ;
    private String tel ;
    private String alliancecount;
    private String regionpnum;
    private String regionalliancecount;
    private String alliancegroupid;
    private String groupid;
    private String goodname ;
    /**
     * Notice has only the goodmemeo spelling, whereas Leaderlist holds both goodmemeo and
     * goodmemo, so moving a value between the two types means choosing the target field
     * explicitly.
     */
    private String goodmemeo ;
    private String lastcount ;
    private String goodimg;
    private String feature ;
    private String originalprice ;
    private String limitperson ;
    private String tag ;
    /**
     * count and lastcount are both stored text; lastcount is not derived from count or from
     * limitperson.
     */
    private String count ;
    private String totalprice ; // 支付金额
    private String personnum ;
    private String serial ;
    private String etime ;

    private String startalliance;
    private String groupbuyingcount;  // 购买盟员数
    /**
     * orderid is declared here while its accessors follow stime; ordernum, by contrast, is
     * declared after its own accessors, which Java allows because methods may use fields declared
     * later in the class.
     */
    private String orderid;
    private String buyingcount;
    private String farmername;
    private String endtime;
    private String alliancenum;
    private String noticecount;

    /**
     * headimg and goodimg are the only image fields here; Notice has no imgone, imgtwo,
     * createtime, nickname, volume, farmertel, farmerlist or goodmemo fields, which Leaderlist
     * carries.
     */
    private String headimg;

    private String stime ;
    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    private String ordernum ;

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }

    /**
     * Stores the value exactly as passed, null and empty string included; nothing is trimmed,
     * parsed or checked, and the same holds for every setter in this class.
     */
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

    /**
     * Changing pnum leaves regionpnum and alliancenum as they were.
     */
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

    public String getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Setting count does not touch totalprice or lastcount; any total must be worked out by the
     * caller after parsing the text.
     */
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

    /**
     * stime and etime are set independently, so nothing here stops etime from holding an earlier
     * time than stime.
     */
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

    /**
     * Only provincecode changes; codevalue, which the field comments tie to the same region, keeps
     * its previous value until setCodevalue is called.
     */
    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getProvincecode() {
        return provincecode;
    }


}
