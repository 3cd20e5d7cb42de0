/*
 * Describes one member entry inside the member Data.records list, every value held as a String
 * just as Gson read it. Two fields take their JSON key from an annotation, and every other field
 * binds to a key spelled exactly like it under Gson's default naming, so renaming a field changes
 * what the response fills. Accessors store and return values with no checks, so each getter may
 * return null when the response omits or nulls its key.
 */
package com.mirerio.hei.data.my_new_member;

import com.google.gson.annotations.SerializedName;

public class Records {
	private String content;
	private String membernum;
	private String ctime;
	/**
	 * tun, cun, vilage, county, city and province are independent strings; nothing here checks
	 * that they fit together.
	 */
	private String tun;
	private String tel;
	private String certificate;
	private String status;
	private String mobiletype;
	/**
	 * cardimg and cardimg2 are two separate slots, not a list, and the getter of one never falls
	 * back to the other.
	 */
	private String cardimg;
	/**
	 * endtime and begintime are raw text with no date parsing; nothing here checks that one comes
	 * after the other.
	 */
	private String endtime;
	private String marktag;
	private String id;
	private String signimg;
	private String synchronization;
	/**
	 * Bound by annotation to base_order_string, so the Java name can change without affecting
	 * which key is read.
	 */
	@SerializedName("base_order_string")
	private String baseOrderString;
    /**
     * Filled only when the response key matches this annotation string letter for letter.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String province;
    private String city;
    private String county;
    private String vilage;
    private String cun;

    private String name;
    private String begintime;
    /**
     * commissionerid and nowcommissionerid are stored separately, and neither setter updates the
     * other, so they can differ.
     */
    private String commissionerid;
    private String card;
    /**
     * commissioneridname and commissioneridntel are separate keys as well; nothing here derives
     * them from commissionerid.
     */
    private String commissioneridname;
    private String majorcroptype;
    private String commissioneridntel;
    private String nowcommissionerid;

    private String daynum;
    /**
     * isattention is a String, not a boolean, so a JSON true arrives as "true" and a 1 as "1";
     * callers must compare text.
     */
    private String isattention;
    private String cardimg2;
    private String unitarea;
    /**
     * age and unitarea are numeric only by content; parse before comparing, since "9" sorts after
     * "10" as text.
     */
    private String age;
    private String fertilizer;

    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }
    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	
	public void setCommissionerid(String commissionerid) {
		this.commissionerid = commissionerid;
	}
	public String getCommissionerid() {
		return commissionerid;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTel() {
		return tel;
	}
	
	public void setAge(String age) {
		this.age = age;
	}
	public String getAge() {
		return age;
	}
	
	public void setCard(String card) {
		this.card = card;
	}
	public String getCard() {
		return card;
	}
	
	public void setCardimg(String cardimg) {
		this.cardimg = cardimg;
	}
	public String getCardimg() {
		return cardimg;
	}
	
	public void setUnitarea(String unitarea) {
		this.unitarea = unitarea;
	}
	public String getUnitarea() {
		return unitarea;
	}
	
	/**
	 * status, like isattention, stays the raw text sent; no set of allowed values is checked on
	 * set or get.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus() {
		return status;
	}
	
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getCtime() {
		return ctime;
	}
	
	public void setMajorcroptype(String majorcroptype) {
		this.majorcroptype = majorcroptype;
	}
	public String getMajorcroptype() {
		return majorcroptype;
	}
	
	public void setFertilizer(String fertilizer) {
		this.fertilizer = fertilizer;
	}
	public String getFertilizer() {
		return fertilizer;
	}
	
	public void setMobiletype(String mobiletype) {
		this.mobiletype = mobiletype;
	}
	public String getMobiletype() {
		return mobiletype;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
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
	
	public void setVilage(String vilage) {
		this.vilage = vilage;
	}
	public String getVilage() {
		return vilage;
	}
	
	public void setCun(String cun) {
		this.cun = cun;
	}
	public String getCun() {
		return cun;
	}
	
	public void setTun(String tun) {
		this.tun = tun;
	}
	public String getTun() {
		return tun;
	}
	
	public void setSignimg(String signimg) {
		this.signimg = signimg;
	}
	public String getSignimg() {
		return signimg;
	}
	
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public String getCertificate() {
		return certificate;
	}
	
	public void setMembernum(String membernum) {
		this.membernum = membernum;
	}
	public String getMembernum() {
		return membernum;
	}
	
	/**
	 * daynum is text too: JSON 7 becomes "7", and Integer.parseInt on an empty or null value
	 * throws NumberFormatException.
	 */
	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}
	public String getDaynum() {
		return daynum;
	}
	
	public void setIsattention(String isattention) {
		this.isattention = isattention;
	}
	public String getIsattention() {
		return isattention;
	}
	
	public void setCardimg2(String cardimg2) {
		this.cardimg2 = cardimg2;
	}
	public String getCardimg2() {
		return cardimg2;
	}
	
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getBegintime() {
		return begintime;
	}
	
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getEndtime() {
		return endtime;
	}
	
	public void setCommissioneridname(String commissioneridname) {
		this.commissioneridname = commissioneridname;
	}
	public String getCommissioneridname() {
		return commissioneridname;
	}
	
	public void setNowcommissionerid(String nowcommissionerid) {
		this.nowcommissionerid = nowcommissionerid;
	}
	public String getNowcommissionerid() {
		return nowcommissionerid;
	}
	
	public void setCommissioneridntel(String commissioneridntel) {
		this.commissioneridntel = commissioneridntel;
	}
	public String getCommissioneridntel() {
		return commissioneridntel;
	}
	
	/**
	 * synchronization holds whatever text arrives, and a JSON boolean becomes "true" or "false".
	 */
	public void setSynchronization(String synchronization) {
		this.synchronization = synchronization;
	}
	public String getSynchronization() {
		return synchronization;
	}
	
	public void setMarktag(String marktag) {
		this.marktag = marktag;
	}
	public String getMarktag() {
		return marktag;
	}
	
}
