/*
 * Keeps one record of the same 62 String properties that Farmerlist declares, under the same
 * names, each in a private field with a plain setter and getter. Values go in and come out as the
 * identical references, with no parsing, checking or derived values, and every property reads null
 * until set. GroupBuyingOnlineBean holds one of these next to its List<Farmerlist>. The two
 * classes share no supertype or copy method, so filling one from the other takes 62 separate
 * get/set calls, and any call left out leaves that property null.
 */
package com.mirerio.hei.data.group_buying_online;

/**
 * Inherits Object's identity equals and hashCode, so a Groupbuyinginfo and a Farmerlist, or two
 * Groupbuyinginfo objects, holding the same values never compare equal.
 */
public class Groupbuyinginfo {

    /**
     * None of these fields has an initializer, so a new instance has all 62 properties null.
     */
    private String tel;
    private String id;
    private String headimg;
    private String farmerid;
    /**
     * totalprice is text set on its own and nothing here derives it from price and count; with
     * price "3" and count "5", it reads "15" only if set that way.
     */
    private String totalprice;
    private String title;
    private String orderid;
    private String description;
    private String nickname;
    /**
     * ctime, stime, etime, publishtime, endtime and createtime stay unparsed strings; ordering
     * them with compareTo is by characters, which is correct for time only when they share one
     * fixed-width layout.
     */
    private String ctime;
    private String stime;
    private String etime;
    private String serial;
    private String publishtime;
    private String serialstatus;
    private String volume;
    private String paystatus;
    private String feature;
    private String originalprice;
    private String lastcount;
    private String content;
    private String limitperson;
    private String farmertel;
    private String goodsid;
    private String provincecode;
    private String endtime;
    private String groupprice;
    private String groupbuyingcount;
    private String goodname;
    private String count;
    private String price;
    private String groupid;
    private String codevalue;
    private String goodimg;
    /**
     * goodmemo and goodmemeo are distinct fields that never mirror each other.
     */
    private String goodmemo;
    private String goodmemeo;
    private String createtime;
    private String imgone;
    private String imgtwo;
    private String allianceimg;
    private String alliancename;
    private String pnum;
    private String personnum;
    private String tag;
    private String farmername;
    private String alliancecount;
    private String alliancegroupid;
    private String allianceid;
    private String noticecount;
    private String regionalliancecount;

    /**
     * regionpnum is declared, with its accessors, in the middle of the field list; fields without
     * initializers all start null regardless of where they sit, so this placement changes nothing
     * at run time.
     */
    private String regionpnum;

    public String getRegionpnum() {
        return regionpnum;
    }

    public void setRegionpnum(String regionpnum) {
        this.regionpnum = regionpnum;
    }

    private String alliancenum;
    private String province;
    private String city;
    private String county;
    private String town;
    private String village;
    private String buyingcount;
    /**
     * A String, not the List<Farmerlist> that GroupBuyingOnlineBean keeps under the same name; the
     * two are not linked.
     */
    private String farmerlist;
    private String noticeid;
    private String ordernum;
    private String startalliance;

    /**
     * Returns count as text; comparing two counts as Strings puts "10" before "9", so parse both
     * before any numeric comparison.
     */
    public String getCount() {
        return count;
    }

    /**
     * Stored verbatim; Integer.parseInt on the stored value throws NumberFormatException when it
     * is null or holds a decimal such as "2.0".
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Setters here do no trimming or validation, and a repeated call overwrites the previous
     * value.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Getters return the stored String reference; Strings are immutable, so the record cannot be
     * changed through it.
     */
    public String getTel() {
        return tel;
    }

    /**
     * province, city, county, town and village are filled one by one, with no check that they
     * agree with provincecode or with each other.
     */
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

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Image fields headimg, goodimg, imgone, imgtwo and allianceimg hold whatever text is given;
     * nothing here loads or checks it.
     */
    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    /**
     * Overwrites totalprice only; price, count and groupprice are left as they were.
     */
    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    /**
     * stime and etime are separate from endtime; writing one leaves the others unchanged.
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

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setSerialstatus(String serialstatus) {
        this.serialstatus = serialstatus;
    }

    public String getSerialstatus() {
        return serialstatus;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

    /**
     * originalprice, price and groupprice are independent, with no rule here about which is
     * larger.
     */
    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    /**
     * This class never adjusts lastcount when count or buyingcount change.
     */
    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setLimitperson(String limitperson) {
        this.limitperson = limitperson;
    }

    public String getLimitperson() {
        return limitperson;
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

    /**
     * Stores the code as given; it is not checked against province, so the two can disagree.
     */
    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getProvincecode() {
        return provincecode;
    }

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

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodname() {
        return goodname;
    }

    /**
     * "8.80" is kept as "8.80"; new BigDecimal keeps its two decimal places, while
     * Double.parseDouble yields 8.8.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodevalue() {
        return codevalue;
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
     * Sets goodmemeo alone; getGoodmemo keeps returning what setGoodmemo last stored.
     */
    public void setGoodmemeo(String goodmemeo) {
        this.goodmemeo = goodmemeo;
    }

    public String getGoodmemeo() {
        return goodmemeo;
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
     * pnum and regionpnum are separate fields; setting one does not touch the other.
     */
    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getPersonnum() {
        return personnum;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getAlliancecount() {
        return alliancecount;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
    }

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }

    public void setNoticecount(String noticecount) {
        this.noticecount = noticecount;
    }

    public String getNoticecount() {
        return noticecount;
    }

    public void setRegionalliancecount(String regionalliancecount) {
        this.regionalliancecount = regionalliancecount;
    }

    public String getRegionalliancecount() {
        return regionalliancecount;
    }

    /**
     * Kept as text like the other counts; alliancecount, regionalliancecount and alliancenum are
     * three separate fields, and none is derived from another.
     */
    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    public String getAlliancenum() {
        return alliancenum;
    }

    public void setBuyingcount(String buyingcount) {
        this.buyingcount = buyingcount;
    }

    public String getBuyingcount() {
        return buyingcount;
    }

    /**
     * Accepts one String, so it cannot hold the Farmerlist records themselves.
     */
    public void setFarmerlist(String farmerlist) {
        this.farmerlist = farmerlist;
    }

    public String getFarmerlist() {
        return farmerlist;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setStartalliance(String startalliance) {
        this.startalliance = startalliance;
    }

    /**
     * Like every getter here, this returns null until its setter has run, so chained calls such as
     * getStartalliance().equals(...) need a null check first.
     */
    public String getStartalliance() {
        return startalliance;
    }
}
