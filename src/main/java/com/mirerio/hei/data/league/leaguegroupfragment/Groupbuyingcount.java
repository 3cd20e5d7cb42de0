/*
 * Holds a flat set of text values with a getter and setter for each field and no behaviour beyond
 * storing and returning them. It declares the same 54 String fields as Buyingcount, and
 * LeagueGroupBean holds one instance of each type side by side. Each field starts as null, and no
 * field depends on another, so setting one never changes the rest. When read with Gson, a field is
 * filled only from a key equal to its name, and Gson assigns it directly rather than calling the
 * setter.
 */
package com.mirerio.hei.data.league.leaguegroupfragment;

/**
 * Without a declared constructor, the implicit no-argument one creates an instance whose fields
 * are all null. A partial payload therefore leaves the fields for its missing keys null.
 */
public class Groupbuyingcount {

    /**
     * alliancecount, alliancenum, pnum, regionpnum and noticecount are text, not numbers.
     * Integer.parseInt throws NumberFormatException on null, empty or non-digit text, so check
     * each value before parsing it.
     */
    private String alliancecount;

    private String alliancegroupid;

    private String allianceid;

    private String alliancenum;

    /**
     * The location strings province, city, county, town and village are stored separately, and
     * nothing checks them against provincecode or against each other.
     */
    private String province;

    private String city;

    private String county;

    private String town;

    private String village;

    /**
     * Time values such as ctime, endtime, publishtime, stime and etime stay in their received text
     * form. Sorting them as strings works only when every value uses the same fixed-width layout.
     */
    private String ctime;

    private String content;

    private String alliancename;

    private String pnum;

    private String endtime;

    private String startalliance;

    /**
     * This field shares its name with the Groupbuyingcount object that LeagueGroupBean holds, but
     * here it is plain text, so a nested object arriving under this key cannot be read into it by
     * Gson.
     */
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

    private String description;

    private String regionpnum;

    private String regionalliancecount;

    private String goodname;

    /**
     * goodmemeo sits beside goodmemo further down. They are two distinct fields, each filled from
     * its own exact key, and neither copies into the other.
     */
    private String goodmemeo;

    private String lastcount;

    private String goodimg;

    private String feature;

    /**
     * originalprice, price, totalprice and groupprice arrive as text. Use BigDecimal for money
     * arithmetic: new BigDecimal("9.90").subtract(new BigDecimal("7.90")) gives exactly 2.00.
     */
    private String originalprice;

    private String limitperson;

    /**
     * The identifier fields id, orderid, noticeid, farmerid, allianceid, alliancegroupid and
     * groupid are plain strings. Test them with equals, since equal text from separate reads need
     * not be the identical object.
     */
    private String id;

    private String tag;

    private String orderid;

    private String ordernum;

    /**
     * Ordering by count as text goes wrong for multi-digit values: "100" sorts before "20".
     * Convert the value to a number before comparing or summing it.
     */
    private String count;

    private String price;

    private String totalprice;

    private String personnum;

    private String serial;

    /**
     * Status text in paystatus and serialstatus is not restricted to any fixed set of values, so
     * branching code should fall through to a default for values it does not recognise.
     */
    private String paystatus;

    private String serialstatus;

    private String stime;

    private String etime;

    private String groupprice;

    private String codevalue;

    private String provincecode;

    private String goodmemo;

    /**
     * Although the name reads like a list, the type is a single String. A JSON array under this
     * key makes a Gson read throw JsonSyntaxException.
     */
    private String farmerlist;

    private String groupid;

    /**
     * Each setter in the class assigns the argument unchanged, with no null check or trimming, and
     * a second call replaces the first value.
     */
    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    /**
     * Each getter returns the current reference, which is null until a value has been set or read
     * in.
     */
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

    /**
     * An empty string is accepted here just as any other text is, and it later makes
     * Integer.parseInt fail exactly as null would.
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
     * The full value is kept as one string, and splitting it into separate entries is left to the
     * reader of the value.
     */
    public void setFarmerlist(String farmerlist) {
        this.farmerlist = farmerlist;
    }

    public String getFarmerlist() {
        return farmerlist;
    }

}
