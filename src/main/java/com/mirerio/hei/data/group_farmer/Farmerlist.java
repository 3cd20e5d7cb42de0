/*
 * Holds the text details of one entry that FarmerBean keeps in its farmerlist. Its field names
 * match those of Anllianceinfo from allianceid to alliancecount, but it has no alliancegroupid or
 * description. Each setter stores the value given, null included, and each getter returns it;
 * there are no checks or derived values, and every field starts null.
 */
package com.mirerio.hei.data.group_farmer;

public class Farmerlist {
	/**
	 * The fields carry no defaults, so an entry built with the default constructor reports null
	 * from every getter until it is filled.
	 */
	private String allianceid;
	private String alliancenum;
	private String province;
	private String city;
	private String county;
	private String town;
	private String village;
	/**
	 * Time fields are free text; their order or format is not compared or checked anywhere in this
	 * class.
	 */
	private String ctime;
	private String content;
	private String alliancename;
	private String pnum;
	private String endtime;
	private String startalliance;
	/**
	 * Counts such as groupbuyingcount and buyingcount are strings, so a caller must parse them,
	 * and handle null, before adding or comparing.
	 */
	private String groupbuyingcount;
	private String buyingcount;
	private String noticecount;
	/**
	 * farmername, tel and farmerid are set independently; changing one does not update the others.
	 */
	private String farmername;
	private String tel;
	private String noticeid;
	private String farmerid;
	private String title;
	private String publishtime;
	/**
	 * headimg is a plain string; the class does not load or check what it refers to.
	 */
	private String headimg;
	private String alliancecount;



    /**
     * Accessors here use this. on both sides, which behaves the same as the unqualified form in
     * the other classes.
     */
    public void setAllianceid(String allianceid){
        this.allianceid=allianceid;
    }
    public String getAllianceid(){
        return this.allianceid;
    }
    public void setAlliancenum(String alliancenum){
        this.alliancenum=alliancenum;
    }
    public String getAlliancenum(){
        return this.alliancenum;
    }
    public void setProvince(String province){
        this.province=province;
    }
    public String getProvince(){
        return this.province;
    }
    public void setCity(String city){
        this.city=city;
    }
    public String getCity(){
        return this.city;
    }
    public void setCounty(String county){
        this.county=county;
    }
    public String getCounty(){
        return this.county;
    }
    public void setTown(String town){
        this.town=town;
    }
    public String getTown(){
        return this.town;
    }
    public void setVillage(String village){
        this.village=village;
    }
    public String getVillage(){
        return this.village;
    }
    public void setCtime(String ctime){
        this.ctime=ctime;
    }
    public String getCtime(){
        return this.ctime;
    }
    public void setContent(String content){
        this.content=content;
    }
    public String getContent(){
        return this.content;
    }
    public void setAlliancename(String alliancename){
        this.alliancename=alliancename;
    }
    public String getAlliancename(){
        return this.alliancename;
    }
    public void setPnum(String pnum){
        this.pnum=pnum;
    }
    public String getPnum(){
        return this.pnum;
    }
    public void setEndtime(String endtime){
        this.endtime=endtime;
    }
    public String getEndtime(){
        return this.endtime;
    }
    public void setStartalliance(String startalliance){
        this.startalliance=startalliance;
    }
    public String getStartalliance(){
        return this.startalliance;
    }
    /**
     * Storing a count such as 5 through this setter keeps the string "5"; nothing limits it to
     * numbers.
     */
    public void setGroupbuyingcount(String groupbuyingcount){
        this.groupbuyingcount=groupbuyingcount;
    }
    public String getGroupbuyingcount(){
        return this.groupbuyingcount;
    }
    public void setBuyingcount(String buyingcount){
        this.buyingcount=buyingcount;
    }
    public String getBuyingcount(){
        return this.buyingcount;
    }
    public void setNoticecount(String noticecount){
        this.noticecount=noticecount;
    }
    public String getNoticecount(){
        return this.noticecount;
    }
    public void setFarmername(String farmername){
        this.farmername=farmername;
    }
    public String getFarmername(){
        return this.farmername;
    }
    public void setTel(String tel){
        this.tel=tel;
    }
    public String getTel(){
        return this.tel;
    }
    public void setNoticeid(String noticeid){
        this.noticeid=noticeid;
    }
    public String getNoticeid(){
        return this.noticeid;
    }
    public void setFarmerid(String farmerid){
        this.farmerid=farmerid;
    }
    public String getFarmerid(){
        return this.farmerid;
    }
    public void setTitle(String title){
        this.title=title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setPublishtime(String publishtime){
        this.publishtime=publishtime;
    }
    public String getPublishtime(){
        return this.publishtime;
    }
    public void setHeadimg(String headimg){
        this.headimg=headimg;
    }
    public String getHeadimg(){
        return this.headimg;
    }
    /**
     * The last pair, like the rest, touches only its own field and has no side effects.
     */
    public void setAlliancecount(String alliancecount){
        this.alliancecount=alliancecount;
    }
    public String getAlliancecount(){
        return this.alliancecount;
    }



}
