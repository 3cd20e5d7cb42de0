/*
 * Holds one alliance entry as text fields reached through get/set pairs, doing no computing,
 * converting or checking. It has exactly the fields of Newjoinlist, so one can be filled from the
 * other by pairing same-named getters and setters, though neither class refers to the other.
 */
package com.mirerio.hei.data.league.leaguehomeactivity;

/**
 * With no declared constructor, new Startlist() leaves all fields null; equals is not overridden,
 * so two instances with identical text are still different objects.
 */
public class Startlist {

    private String alliancenum;
    private String pnum;
    private String endtime;
    private String content;
    private String headimg;


    /**
     * farmerid, farmername and tel are three independent strings; setting one leaves the others as
     * they were.
     */
    private String farmerid;


    private String province;
    private String city;
    private String county;
    private String town;
    private String village;
    /**
     * groupbuyingcount, buyingcount, noticecount, alliancecount and pnum are kept as String, so an
     * empty or missing value reaches the caller unchanged and must be handled before any numeric
     * parse.
     */
    private String startalliance;
    private String groupbuyingcount;
    private String buyingcount;
    private String noticecount;
    private String farmername;
    private String tel;
    private String ctime;
    private String allianceid;
    private String alliancename;
    private String title;
    private String publishtime;
    private String alliancecount;

    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    public String getAlliancenum() {
        return alliancenum;
    }

    /**
     * province, city, county, town and village are stored separately with no check that they form
     * a consistent address.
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



    /**
     * Stores the text unchanged; ctime, endtime and publishtime are never compared, ordered or
     * parsed here.
     */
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

    /**
     * noticeid is declared at the very end of the class, after its accessors; a method body may
     * refer to a later field, so placement has no effect.
     */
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

    /**
     * Returns null until setHeadimg has been called; no fallback value is supplied.
     */
    public String getHeadimg() {
        return headimg;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getAlliancecount() {
        return alliancecount;
    }


    /**
     * The allianceid pair follows the alliancecount pair only by placement; the two fields are
     * unrelated and neither is derived from the other.
     */
    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }


    private String noticeid;
}
