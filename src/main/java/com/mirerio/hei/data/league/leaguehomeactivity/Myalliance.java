/*
 * Holds one record of alliance, goods, order and farmer data as plain text fields, each read and
 * written only through its own get/set pair. No method computes, converts or checks anything: a
 * setter stores the given reference, a getter hands it back, and any field never set stays null.
 * Every field of Newjoinlist and Startlist also appears here with the same name and type, so
 * values can be carried across by pairing same-named accessors. Fields and accessors are
 * interleaved in no particular order, which Java allows anywhere in a class body.
 */
package com.mirerio.hei.data.league.leaguehomeactivity;

/**
 * There is no declared constructor, so the implicit no-argument one yields an instance with every
 * field null; equals and hashCode are not overridden, so two instances holding equal text still
 * compare unequal.
 */
public class Myalliance  {

    /**
     * groupprice, originalprice, price and totalprice are kept as String, so any arithmetic needs
     * parsing by the caller, and parsing null, empty or non-numeric text throws.
     */
    private String groupprice;
    private String title;
    private String headimg;
    private String description;
    private String regionpnum;
    private String regionalliancecount;
    private String alliancegroupid;
    private String groupid;
    private String goodname;
    /**
     * goodmemeo and goodmemo, declared further down, are two separate fields with separate
     * accessors; setting one leaves the other unchanged.
     */
    private String goodmemeo;
    private String lastcount;
    private String goodimg;
    private String feature;
    private String originalprice;
    private String limitperson;
    private String alliancename;
    private String pnum;
    /**
     * endtime, stime, etime, ctime, createtime and publishtime hold times as unparsed text, so
     * comparing two of them as strings orders them correctly only when both use the same
     * fixed-width, most-significant-first layout.
     */
    private String endtime;
    private String noticeid;
    private String goodsid;
    private String id;
    private String tag;
    private String orderid;
    private String ordernum;
    /**
     * count, personnum, lastcount, limitperson and volume are text as well; nothing here turns a
     * missing or empty value into zero, so a caller summing them must handle null first.
     */
    private String count;
    private String price;
    private String totalprice;
    private String personnum;
    private String serial;
    /**
     * paystatus and serialstatus accept any string, with no set of allowed values enforced, so a
     * caller testing a status must match the exact text that was stored.
     */
    private String paystatus;
    private String serialstatus;
    private String stime;
    private String etime;
    private String codevalue;
    private String provincecode;
    private String goodmemo;
    private String farmerlist;
    private String createtime;
    private String imgone;
    private String imgtwo;
    private String nickname;
    private String volume;
    private String farmertel;

    /**
     * This pair sits above the allianceid field it uses; a method body may refer to a field
     * declared later, so reordering them changes nothing.
     */
    public String getAllianceid() {
        return allianceid;
    }

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    /**
     * province through village are independent strings; setting one neither clears nor checks the
     * others, and none is kept in step with provincecode or codevalue, each set through its own
     * setter.
     */
    private  String allianceid;
    private  String alliancenum;
    private  String province;
    private  String city;
    private  String county;
    private  String town;
    private  String village;
    private  String ctime;
    private  String content;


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

    /**
     * startalliance is only stored and returned; no method here reads or compares it.
     */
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

    /**
     * tel and farmertel are separate fields, so this getter returns null when only farmertel has
     * been set, and the reverse holds for getFarmertel.
     */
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


    /**
     * Declared after the accessors that use them; like every other field they start null and keep
     * whatever reference a setter last passed, including null.
     */
    private String startalliance;
    private String groupbuyingcount;
    private String buyingcount;
    private String noticecount;
    private String farmername;
    private String tel;

    private String farmerid;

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

    /**
     * publishtime sits between its accessors and alliancecount with no ordering meaning; the class
     * holds no time logic of any kind.
     */
    private String publishtime;


    private String alliancecount;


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

    /**
     * id, orderid, groupid, alliancegroupid, goodsid and noticeid are distinct fields, none
     * derived from another, so each must be set on its own and reading id never yields orderid.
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

    /**
     * ordernum is text, so sorting records by it orders them as strings, where "10" comes before
     * "9", unless the caller parses it first.
     */
    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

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

    /**
     * Returns whatever string was set, or null if none was; no default status is supplied.
     */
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

    /**
     * codevalue and provincecode are stored without any lookup or validation.
     */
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

    /**
     * farmerlist is a single String, not a List; whatever list it carries stays in the text form
     * it was set with and must be split or parsed by the caller.
     */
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
     * imgone, imgtwo, goodimg and headimg are plain strings; nothing here loads, checks or
     * resolves them.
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

    /**
     * nickname is independent of farmername; setting one leaves the other untouched.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getFarmertel() {
        return farmertel;
    }

    public void setFarmertel(String farmertel) {
        this.farmertel = farmertel;
    }

    /**
     * goodsid is declared near the top with the other identifiers; its accessors come last purely
     * by placement.
     */
    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
