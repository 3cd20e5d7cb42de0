/*
 * Holds one record's values as private String fields, each reached only through its own setter and
 * getter with no other logic. No method reads or changes any field but its own, so accessors share
 * no state and can be called in any order, with any field left unset. Every field starts as null
 * and keeps whatever reference its setter last received, with no trimming, parsing or checks.
 * Counts, prices, times and ids are all strings, so any arithmetic or ordering needs the caller to
 * parse them first.
 */
package com.mirerio.hei.data.league.leaguegroupfragment;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a new instance has
 * every field null.
 */
public class Records {
	
	/**
	 * The fields from here down to count are declared together; the rest sit lower down beside
	 * their accessors, which Java allows because the order of instance fields does not affect the
	 * methods that use them.
	 */
	private String nickname     ;
	private String headimg      ;
	private String alliancegroupid;
	private String alliancename ;
	private String id ;
	/**
	 * ctime and createtime are separate fields, so a value set through setCtime is never returned
	 * by getCreatetime, and the reverse also holds.
	 */
	private String ctime;
	private String content;
	private String imgone;
	private String imgtwo;
	private String allianceid;
	private String groupid;
	private String volume;
	private String goodname;
	/**
	 * goodmemeo is distinct from the goodmemo field declared near the end; each has its own
	 * accessor pair, so writing one leaves the other unchanged.
	 */
	private String goodmemeo;
	private String lastcount;
	private String goodimg;
	private String feature;
	/**
	 * Prices are kept exactly as given, so "12.50" stays the text "12.50". Nothing derives
	 * totalprice from price and count; it holds only what setTotalprice received.
	 */
	private String originalprice;
	private String orderid;
	private String ordernum;
	private String createtime;
	private String price;
	private String totalprice;
	/**
	 * provincecode and province are stored independently, and neither setter updates the other.
	 */
	private String provincecode;
	private String personnum;
	private String paystatus;
	private String serial;
	private String serialstatus;
	/**
	 * count is independent of lastcount, buyingcount and the other count fields; none is computed
	 * from another.
	 */
	private String count;

	/**
	 * Returns null until setCreatetime has been called.
	 */
	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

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

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public void setAllianceid(String allianceid) {
		this.allianceid = allianceid;
	}

	public String getAllianceid() {
		return allianceid;
	}

	/**
	 * Declared between accessors but behaves like any other field: null until its setter runs.
	 */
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

/**
 * city, county, town and village are kept as separate parts alongside province; nothing here joins
 * them, so a full address must be built by the caller.
 */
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
	 * Writes only ctime and leaves createtime, stime and the other time fields untouched.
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
 * pnum, regionpnum and personnum are three unrelated fields; none is derived from or kept in step
 * with another.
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
 * endtime, stime and etime are plain strings, so comparing them as text orders them correctly only
 * if they share one fixed-width format: "9" sorts after "10" as text.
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
	
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getHeadimg() {
		return headimg;
	}

/**
 * alliancecount and regionalliancecount are set separately; nothing checks that one is at most the
 * other.
 */
private String alliancecount;

	public void setAlliancecount(String alliancecount) {
		this.alliancecount = alliancecount;
	}

	public String getAlliancecount() {
		return alliancecount;
	}

private String description  ;
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

private String regionpnum   ;

	public void setRegionpnum(String regionpnum) {
		this.regionpnum = regionpnum;
	}

	public String getRegionpnum() {
		return regionpnum;
	}

private String regionalliancecount;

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

/**
 * The limit is a string, so comparing it with personnum or count means parsing both first.
 */
private String limitperson;

	public void setLimitperson(String limitperson) {
		this.limitperson = limitperson;
	}

	public String getLimitperson() {
		return limitperson;
	}

	/**
	 * id is separate from orderid, groupid, alliancegroupid, noticeid and farmerid; setting one
	 * leaves the others as they were.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

private String tag;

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
	 * Accepts any string, including null or a non-numeric value, because nothing here parses it.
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

	/**
	 * paystatus and serialstatus accept any string; this class keeps no list of allowed values.
	 */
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

private String stime;
	
	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getStime() {
		return stime;
	}
private String etime;
	
	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getEtime() {
		return etime;
	}

private String groupprice;
	
	public void setGroupprice(String groupprice) {
		this.groupprice = groupprice;
	}

	public String getGroupprice() {
		return groupprice;
	}

/**
 * Stored as given, with no relation to provincecode or any other field.
 */
private String codevalue;
	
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

private String goodmemo;

	public void setGoodmemo(String goodmemo) {
		this.goodmemo = goodmemo;
	}

	public String getGoodmemo() {
		return goodmemo;
	}

	/**
	 * The farmer list is a single string, not a collection, so any splitting into entries happens
	 * outside this class.
	 */
	public void setFarmerlist(String farmerlist) {
		this.farmerlist = farmerlist;
	}

	public String getFarmerlist() {
		return farmerlist;
	}

/**
 * Declared after the accessors that use it, which is legal for an instance field.
 */
private String farmerlist;

    }
