/*
 * Describes one entry of the records array in Alliancelist. Gson binds every field, each a String,
 * to the JSON key with the identical lowercase name, so a differently spelled key is ignored and
 * its field stays null. JSON numbers arriving here are kept as their text (48 becomes "48"), while
 * a nested object or array under any of these keys makes the parse fail. The class holds no logic:
 * callers convert prices, counts and times themselves.
 */
package com.mirerio.hei.data.league.leaguelistacitivty;

/**
 * Any key a response omits leaves its field null, so every getter here may return null.
 */
public class Records {

    private String description;
    private String regionpnum;
    private String regionalliancecount;
    private String groupid;
    private String goodmemeo;
    /**
     * Only the key spelled goodmemeo binds here; a key spelled goodmemo is dropped for this class,
     * whereas Farmerlist declares both.
     */
    private String goodname;
    private String lastcount;
    private String goodimg;
    private String feature;
    /**
     * originalprice, price, totalprice and groupprice are text, so a value such as "12.50" must be
     * parsed, for example with new BigDecimal, before comparing or summing; null or "" will make
     * that parse throw.
     */
    private String originalprice;
    private String limitperson;
    private String id;
    private String tag;
    private String orderid;
    private String ordernum;
    /**
     * Integer.parseInt("0") gives 0, but parseInt(null) or parseInt("") throws
     * NumberFormatException, so guard before converting this or the other count fields.
     */
    private String count;
    private String price;
    private String totalprice;
    private String personnum;
    private String serial;
    private String paystatus;
    private String serialstatus;
    /**
     * stime and etime keep whatever text the server sends; no date format is applied here, so
     * turning them into dates is left to the caller.
     */
    private String stime;
    private String etime;
    private String groupprice;
    private String codevalue;
    /**
     * provincecode and province are separate keys and are stored independently; nothing here
     * derives one from the other.
     */
    private String provincecode;
    private String allianceid;
    private String alliancenum;
    /**
     * The place fields from province to village are independent strings, and nothing here checks
     * that they are consistent with each other.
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
    /**
     * endtime binds only its own key and is not filled from etime.
     */
    private String endtime;
    private String startalliance;
    private String groupbuyingcount;
    private String buyingcount;
    private String noticecount;
    /**
     * farmername, tel and farmerid are three separate keys; a response may carry any subset,
     * leaving the rest null.
     */
    private String farmername;
    private String tel;
    private String noticeid;
    private String farmerid;
    private String title;
    private String publishtime;
    private String headimg;
    private String alliancecount;

    /**
     * Returns null until a setter runs or Gson finds a description key.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gson writes fields by reflection and does not call setters; the setters serve code that
     * builds or edits a record by hand.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getRegionpnum() {
        return regionpnum;
    }

    public void setRegionpnum(String regionpnum) {
        this.regionpnum = regionpnum;
    }

    public String getRegionalliancecount() {
        return regionalliancecount;
    }

    public void setRegionalliancecount(String regionalliancecount) {
        this.regionalliancecount = regionalliancecount;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodmemeo() {
        return goodmemeo;
    }

    public void setGoodmemeo(String goodmemeo) {
        this.goodmemeo = goodmemeo;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getLimitperson() {
        return limitperson;
    }

    public void setLimitperson(String limitperson) {
        this.limitperson = limitperson;
    }

    /**
     * The id is text, so compare ids with equals rather than ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    /**
     * Returns the raw text; see the field for how to parse it safely.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getPersonnum() {
        return personnum;
    }

    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getSerialstatus() {
        return serialstatus;
    }

    public void setSerialstatus(String serialstatus) {
        this.serialstatus = serialstatus;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getGroupprice() {
        return groupprice;
    }

    public void setGroupprice(String groupprice) {
        this.groupprice = groupprice;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    /**
     * Returned exactly as received: leading zeros in a value such as "05" survive because it is
     * never turned into a number.
     */
    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }

    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    /**
     * alliancenum is a separate key from allianceid; nothing here links the two.
     */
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

    /**
     * ctime is a different key from stime, etime, endtime and publishtime; each keeps its own
     * text.
     */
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

    /**
     * Text like the other counts; buyingcount and groupbuyingcount come from two distinct keys.
     */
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

    /**
     * May be null when the entry has no farmerid key, even if farmername is set.
     */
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

    /**
     * Returns the stored image text unchanged; no address is built from it here.
     */
    public String getHeadimg() {
        return headimg;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    /**
     * alliancecount, regionalliancecount and regionpnum are bound separately; no total is computed
     * here.
     */
    public String getAlliancecount() {
        return alliancecount;
    }
}
