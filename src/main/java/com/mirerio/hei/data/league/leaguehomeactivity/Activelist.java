/*
 * Holds one entry's values as private String fields, each reached through its own setter and
 * getter with no logic between them. Many field names match those in Records, but the two classes
 * are unrelated here and nothing copies values between them. Fields start null, keep whatever
 * reference their setter last received, and can be set or read in any order.
 */
package com.mirerio.hei.data.league.leaguehomeactivity;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null.
 */
public class Activelist {

	private String allianceid;

	public void setAllianceid(String allianceid) {
		this.allianceid = allianceid;
	}

	public String getAllianceid() {
		return allianceid;
	}

	private String alliancenum;

	public void setAlliancenum(String alliancenum) {
		this.alliancenum = alliancenum;
	}

	public String getAlliancenum() {
		return alliancenum;
	}

private String province     ;

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince() {
		return province;
	}

private String city;

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

private String county;

	public void setCounty(String county) {
		this.county = county;
	}

	public String getCounty() {
		return county;
	}

private String town;

	public void setTown(String town) {
		this.town = town;
	}

	public String getTown() {
		return town;
	}

private String village;

	public void setVillage(String village) {
		this.village = village;
	}

	public String getVillage() {
		return village;
	}

	/**
	 * ctime is declared further down; Java resolves instance fields regardless of where in the
	 * class they appear.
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

/**
 * Kept as the raw string given with no date parsing, so sorting entries by it needs either a fixed
 * format or a parse by the caller.
 */
private String ctime        ;//联盟创建时间
private String content      ;
private String alliancename ;//联盟名称
/**
 * pnum is not tied to alliancecount or any other count here; each is set on its own.
 */
private String pnum         ;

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

/**
 * endtime is independent of ctime; nothing checks that it comes after the creation time.
 */
private String endtime      ;

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getEndtime() {
		return endtime;
	}

private String startalliance;

	public void setStartalliance(String startalliance) {
		this.startalliance = startalliance;
	}

	public String getStartalliance() {
		return startalliance;
	}

/**
 * groupbuyingcount, buyingcount and noticecount are independent strings; none is computed from a
 * list size or updated when another changes.
 */
private String groupbuyingcount;
	
	public void setGroupbuyingcount(String groupbuyingcount) {
		this.groupbuyingcount = groupbuyingcount;
	}

	public String getGroupbuyingcount() {
		return groupbuyingcount;
	}

private String buyingcount  ;
	
	public void setBuyingcount(String buyingcount) {
		this.buyingcount = buyingcount;
	}

	public String getBuyingcount() {
		return buyingcount;
	}

private String noticecount  ;
	
	public void setNoticecount(String noticecount) {
		this.noticecount = noticecount;
	}

	public String getNoticecount() {
		return noticecount;
	}

private String farmername   ;
	
	public void setFarmername(String farmername) {
		this.farmername = farmername;
	}

	public String getFarmername() {
		return farmername;
	}

private String tel          ;
	
	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTel() {
		return tel;
	}

private String noticeid     ;

	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}

	public String getNoticeid() {
		return noticeid;
	}

/**
 * farmerid and farmername are set separately, so a caller can leave one null while the other has a
 * value.
 */
private String farmerid     ;

	public void setFarmerid(String farmerid) {
		this.farmerid = farmerid;
	}

	public String getFarmerid() {
		return farmerid;
	}

private String title        ;
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

private String publishtime  ;
	
	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public String getPublishtime() {
		return publishtime;
	}

/**
 * headimg holds whatever string is given; nothing checks its form.
 */
private String headimg      ;
	
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getHeadimg() {
		return headimg;
	}

/**
 * Returns null until setAlliancecount has been called, because the field has no initial value.
 */
private String alliancecount;

	public void setAlliancecount(String alliancecount) {
		this.alliancecount = alliancecount;
	}

	public String getAlliancecount() {
		return alliancecount;
	}

    }
