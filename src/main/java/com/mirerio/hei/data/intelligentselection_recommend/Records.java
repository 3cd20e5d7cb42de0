/*
 * Carries one entry of Data's records list, with every value kept as the string the JSON supplied.
 * Gson writes the fields directly. Only base_order_string, dynamic_update_fileld and gCardid need
 * @SerializedName, and the other fields match keys by their own names. Nothing converts, validates
 * or cross-checks values, so numeric-looking fields such as price, star, hits or mucost must be
 * parsed by the caller, and any field is null when its key is absent.
 */
package com.mirerio.hei.data.intelligentselection_recommend;

import com.google.gson.annotations.SerializedName;

public class Records {

	/**
	 * Grainlist declares the same key separately, so a change to the key has to be made in both
	 * classes.
	 */
	@SerializedName("base_order_string")
	private String baseOrderString;
	/**
	 * The key is matched exactly as written, so changing its spelling here leaves this field null.
	 */
	@SerializedName("dynamic_update_fileld")
	private String dynamicUpdateFileld;
	/**
	 * Arrives as text, so compare two records by id with equals, not ==, which compares
	 * references.
	 */
	private String id;
	private String author;
	private String title;
	private String special;
	private String intro;
	/**
	 * star, hits and num are strings. Ranking or display that needs numbers must parse them and
	 * allow for null or non-numeric text.
	 */
	private String star;
	/**
	 * addtime is left unparsed, so no date format or time zone is applied here.
	 */
	private String addtime;
	private String hits;
	private String num;
	private String elite;

	/**
	 * The fields from here to seedcategory are plain strings like the rest. Their order in the
	 * class has no effect on parsing, because Gson matches by key name, not position.
	 */
	private String gcolor;
	private String gheight;
	private String glocation;
	private String glength;
	private String grow;
	private String gmu;
	private String gdensity;
	private String grea;
	/**
	 * The JSON key has an uppercase C. Without this annotation, the lowercase field would stay
	 * null.
	 */
	@SerializedName("gCardid")
	private String gcardid;
	private String gcategory;
	private String gsow;
	/**
	 * wind, drought, waterlogging and insect keep whatever text the server sends, unchanged and
	 * unchecked.
	 */
	private String wind;
	private String drought;
	private String waterlogging;
	private String insect;
	/**
	 * price is text, so "12.5" + 1 in Java concatenates to "12.51". Parse it, after a null check,
	 * before any arithmetic.
	 */
	private String price;
	private String cintroduce;
	private String cadvantage;
	private String cfocus;
	private String cperformance;
	private String cquality;
	/**
	 * company and companyprovince are copied as received, with no lookup or normalising.
	 */
	private String company;
	private String companyprovince;
	/**
	 * img is stored exactly as received. Nothing here resolves or checks it.
	 */
	private String img;
	private String ggrowth;
	private String gtemperature;
	private String gpackaging;
	/**
	 * mucost is numeric-looking text and needs the same parsing and null handling as price.
	 */
	private String mucost;
	private String seedcategory;
	
	/**
	 * Gson sets fields without calling these setters, so logic added to any setter here would not
	 * run during parsing.
	 */
	public void setBaseOrderString(String baseOrderString){
		this.baseOrderString = baseOrderString;
	}
	public String getBaseOrderString(){
		return baseOrderString;
	}

	public void setDynamicUpdateFileld(String dynamicUpdateFileld){
		this.dynamicUpdateFileld = dynamicUpdateFileld;
	}
	public String getDynamicUpdateFileld(){
		return dynamicUpdateFileld;
	}

	public void setId(String id){
		this.id = id;
	}
	public String getId(){
		return id;
	}

	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return title;
	}

	public void setSpecial(String special){
		this.special = special;
	}
	public String getSpecial(){
		return special;
	}

	public void setIntro(String intro){
		this.intro = intro;
	}
	public String getIntro(){
		return intro;
	}

	public void setAddtime(String addtime){
		this.addtime = addtime;
	}
	public String getAddtime(){
		return addtime;
	}

	public void setHits(String hits){
		this.hits = hits;
	}
	public String getHits(){
		return hits;
	}

	public void setNum(String num){
		this.num = num;
	}
	public String getNum(){
		return num;
	}
	public void setElite(String elite){
		this.elite = elite;
	}
	public String getElite(){
		return elite;
	}

	public void setStar(String star){
		this.star = star;
	}
	public String getStar(){
		return star;
	}

	public void setAuthor(String author){
		this.author = author;
	}
	public String getAuthor(){
		return author;
	}

	public void setCompany(String company){
		this.company = company;
	}
	public String getCompany(){
		return company;
	}

	public void setCompanyprovince(String companyprovince){
		this.companyprovince = companyprovince;
	}
	public String getCompanyprovince(){
		return companyprovince;
	}

	public void setGgrowth(String ggrowth){
		this.ggrowth = ggrowth;
	}
	public String getGgrowth(){
		return ggrowth;
	}

	public void setGtemperature(String gtemperature){
		this.gtemperature = gtemperature;
	}
	public String getGtemperature(){
		return gtemperature;
	}

	public void setGcolor(String gcolor){
		this.gcolor = gcolor;
	}
	public String getGcolor(){
		return gcolor;
	}

	public void setGheight(String gheight){
		this.gheight = gheight;
	}
	public String getGheight(){
		return gheight;
	}

	public void setGlocation(String glocation){
		this.glocation = glocation;
	}
	public String getGlocation(){
		return glocation;
	}

	public void setGlength(String glength){
		this.glength = glength;
	}
	public String getGlength(){
		return glength;
	}

	public void setGrow(String grow){
		this.grow = grow;
	}
	public String getGrow(){
		return grow;
	}

	public void setGmu(String gmu){
		this.gmu = gmu;
	}
	public String getGmu(){
		return gmu;
	}

	public void setGdensity(String gdensity){
		this.gdensity = gdensity;
	}
	public String getGdensity(){
		return gdensity;
	}

	public void setGrea(String grea){
		this.grea = grea;
	}
	public String getGrea(){
		return grea;
	}

	public void setGcardid(String gcardid){
		this.gcardid = gcardid;
	}
	public String getGcardid(){
		return gcardid;
	}

	public void setGcategory(String gcategory){
		this.gcategory = gcategory;
	}
	public String getGcategory(){
		return gcategory;
	}

	public void setGsow(String gsow){
		this.gsow = gsow;
	}
	public String getGsow(){
		return gsow;
	}

	public void setWind(String wind){
		this.wind = wind;
	}
	public String getWind(){
		return wind;
	}

	public void setDrought(String drought){
		this.drought = drought;
	}
	public String getDrought(){
		return drought;
	}
	public void setWaterlogging(String waterlogging){
		this.waterlogging = waterlogging;
	}
	public String getWaterlogging(){
		return waterlogging;
	}

	public void setInsect(String insect){
		this.insect = insect;
	}
	public String getInsect(){
		return insect;
	}

	public void setPrice(String price){
		this.price = price;
	}
	public String getPrice(){
		return price;
	}

	public void setCintroduce(String cintroduce){
		this.cintroduce = cintroduce;
	}
	public String getCintroduce(){
		return cintroduce;
	}

	public void setCadvantage(String cadvantage){
		this.cadvantage = cadvantage;
	}
	public String getCadvantage(){
		return cadvantage;
	}

	public void setCfocus(String cfocus){
		this.cfocus = cfocus;
	}
	public String getCfocus(){
		return cfocus;
	}

	public void setCperformance(String cperformance){
		this.cperformance = cperformance;
	}
	public String getCperformance(){
		return cperformance;
	}

	public void setCquality(String cquality){
		this.cquality = cquality;
	}
	public String getCquality(){
		return cquality;
	}

	public void setImg(String img){
		this.img = img;
	}
	public String getImg(){
		return img;
	}

	public void setGpackaging(String gpackaging){
		this.gpackaging = gpackaging;
	}
	public String getGpackaging(){
		return gpackaging;
	}

	public void setMucost(String mucost){
		this.mucost = mucost;
	}
	public String getMucost(){
		return mucost;
	}

	public void setSeedcategory(String seedcategory){
		this.seedcategory = seedcategory;
	}
	public String getSeedcategory(){
		return seedcategory;
	}
}
