/*
 * Holds one entry of a league announcement's leader list as a plain mutable record of text values:
 * location levels, alliance, notice and farmer identifiers, group-buy goods and prices, order and
 * payment state, several time fields and image references. Each field is private and is reached
 * only through its own getter and setter, which return or assign it directly with no validation,
 * conversion or side effects. No call order matters, and a field that was never set reads back as
 * null. LeagueAnnouncementBean keeps these objects in its leaderlist.
 */
package com.mirerio.hei.data.league.leagueannouncementactivity;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only one and it
 * leaves every field null; a usable instance is built by calling setters one by one.
 */
public class Leaderlist {
    /**
     * Every field is a String, including the ones named as counts, prices and times, so any
     * arithmetic or ordering needs parsing first; compared as text, "9".compareTo("10") is
     * positive, so a plain string sort puts "10" before "9".
     */
    private String allianceid ;
    private String alliancenum ;  // 盟员人数
    /**
     * The location levels from province down to village are five separate fields; nothing here
     * joins them or checks that a lower level lies inside the higher one, so each must be set on
     * its own.
     */
    private String province ;
    private String city ;
    private String county;
    private String town ;
    private String village ;
    /**
     * ctime is one of several independent time fields, alongside endtime, publishtime, stime,
     * etime and createtime; none is derived from another and no date format is enforced, so each
     * holds whatever text was last set.
     */
    private String ctime;
    private String content;
    private String alliancename ;
    private String endtime ;
    private String startalliance;
    /**
     * groupbuyingcount, buyingcount and noticecount are stored counts rather than computed ones,
     * and they are not recalculated when other fields change.
     */
    private String groupbuyingcount;
    private String buyingcount;
    private String noticecount;
    /**
     * farmername and tel sit together here, while farmertel is a separate field further down;
     * setting one telephone field leaves the other untouched.
     */
    private String farmername;
    private String tel ;
    private String noticeid ;
    private String farmerid ;
    private String title ;
    private String publishtime ;
    private String headimg ;
    private String alliancecount;
    private String description ;
    /**
     * regionpnum and regionalliancecount are kept apart from pnum and alliancecount, and no code
     * here relates the regional figures to the others.
     */
    private String regionpnum ;
    private String regionalliancecount;
    private String alliancegroupid ;
    private String groupid ;
    private String goodname;
    /**
     * goodmemeo and the later goodmemo are two distinct fields with their own accessor pairs; a
     * value written through setGoodmemeo is not returned by getGoodmemo, and the reverse holds
     * too.
     */
    private String goodmemeo;
    private String lastcount ;
    private String goodimg ;
    private String feature;
    /**
     * originalprice, price, groupprice and totalprice are unrelated stores: after setCount("3")
     * and setPrice("2"), getTotalprice still returns whatever was last passed to setTotalprice,
     * not "6".
     */
    private String originalprice ;
    private String limitperson ;
    private String id ;
    private String tag ;
    private String orderid ;
    private String ordernum ;
    private String count ;
    private String price ;
    private String totalprice ;
    private String personnum ;
    private String serial ;
    /**
     * paystatus and serialstatus are opaque text; this class defines no allowed values, so any
     * meaning comes from the code that reads them.
     */
    private String paystatus ;
    private String serialstatus ;
    private String stime ;
    private String etime ;
    private String groupprice ;
    private String codevalue ;
    /**
     * provincecode and codevalue are independent; setting one does not update the other.
     */
    private String provincecode ;
    private String pnum;
    private String goodmemo;
    /**
     * farmerlist is a single String rather than a collection, so whatever it holds stays as one
     * text value here.
     */
    private String farmerlist;

    private String createtime;
    private String imgone;
    private String imgtwo;
    private String nickname;
    private String volume;

    /**
     * These accessors appear before the farmertel field they use; Java lets methods refer to a
     * field declared later in the class, so the order has no effect at run time.
     */
    public String getFarmertel() {
        return farmertel;
    }

    public void setFarmertel(String farmertel) {
        this.farmertel = farmertel;
    }

    private String farmertel;



    public String getAllianceid() {
        return allianceid;
    }

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAlliancenum() {
        return alliancenum;
    }

    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlliancename() {
        return alliancename;
    }

    public void setAlliancename(String alliancename) {
        this.alliancename = alliancename;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStartalliance() {
        return startalliance;
    }

    public void setStartalliance(String startalliance) {
        this.startalliance = startalliance;
    }

    public String getGroupbuyingcount() {
        return groupbuyingcount;
    }

    public void setGroupbuyingcount(String groupbuyingcount) {
        this.groupbuyingcount = groupbuyingcount;
    }

    public String getBuyingcount() {
        return buyingcount;
    }

    public void setBuyingcount(String buyingcount) {
        this.buyingcount = buyingcount;
    }

    public String getNoticecount() {
        return noticecount;
    }

    public void setNoticecount(String noticecount) {
        this.noticecount = noticecount;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getAlliancecount() {
        return alliancecount;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getDescription() {
        return description;
    }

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

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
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
     * count holds its quantity as text exactly as given, so an empty string and null remain
     * distinct and both must be handled before parsing.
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

    /**
     * Stores the reference as passed, including null or an empty string; nothing is trimmed or
     * checked, and no other price field changes.
     */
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

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getGoodmemo() {
        return goodmemo;
    }

    public void setGoodmemo(String goodmemo) {
        this.goodmemo = goodmemo;
    }

    public String getFarmerlist() {
        return farmerlist;
    }

    public void setFarmerlist(String farmerlist) {
        this.farmerlist = farmerlist;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * imgone and imgtwo are two fixed slots held as text alongside goodimg and headimg; there is
     * no list form here for more images.
     */
    public String getImgone() {
        return imgone;
    }

    public void setImgone(String imgone) {
        this.imgone = imgone;
    }

    public String getImgtwo() {
        return imgtwo;
    }

    public void setImgtwo(String imgtwo) {
        this.imgtwo = imgtwo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * As with every setter here, the last call wins: a second call replaces the earlier value, and
     * passing null clears it.
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }
}
