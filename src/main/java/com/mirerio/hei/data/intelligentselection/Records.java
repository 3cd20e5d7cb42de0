/*
 * Holds one row of the records array inside Zlseedsinfolist as read by Gson: 41 String fields,
 * every one with a single getter and setter and no other logic. Fields are declared in several
 * places in the class, some between and after the methods, but Gson finds them by reflection
 * wherever they sit. Three fields use @SerializedName because their JSON keys differ from the
 * field names; the rest are matched by name. A key absent from the row leaves its field null, so
 * any getter can return null.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

/**
 * No equals or hashCode is declared, so two rows with identical field values still compare unequal
 * and hash differently under Object's identity versions.
 */
public class Records {
    private String companyprovince;
    private String star;
    private String ggrowth;
    private String hits;
    /**
     * The JSON key is gCardid; Gson matches case-sensitively, so without this annotation the key
     * would not fill a field called gcardid.
     */
    @SerializedName("gCardid")
    private String gcardid;
    private String mucost;
    private String num;
    private String special;
    private String gcategory;
    private String grow;
    /**
     * Same snake_case key as on Grainlist and the other selection types; the annotation value, not
     * the Java name, decides the mapping.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    private String cquality;
    private String id;
    private String cadvantage;
    private String glocation;
    private String drought;
    private String img;
    private String author;
    private String price;
    private String grea;
    private String gpackaging;
    private String wind;
    /**
     * The annotation value must equal the key the server sends; any difference leaves this field
     * null with no error.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String waterlogging;
    private String insect;
    private String gheight;
    private String intro;
    private String cintroduce;
    private String gdensity;
    private String title;
    private String glength;
    private String gtemperature;
    private String cfocus;
    private String company;
    private String gsow;

    /**
     * Declared apart from the others, but Gson still maps it from the key seedcategory.
     */
    private String seedcategory;


    public String getSeedcategory() {
        return seedcategory;
    }

    public void setSeedcategory(String seedcategory) {
        this.seedcategory = seedcategory;
    }

    public String getMucost() {
        return mucost;
    }

    public void setMucost(String mucost) {
        this.mucost = mucost;
    }

    public String getGpackaging() {
        return gpackaging;
    }

    public void setGpackaging(String gpackaging) {
        this.gpackaging = gpackaging;
    }

    /**
     * These four sit between methods yet are read from their keys cperformance, gcolor, gmu and
     * elite like any other field.
     */
    private String cperformance;
    private String gcolor;
    private String gmu;
    private String elite;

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

    /**
     * Nothing enforces uniqueness, so a list holding two rows with the same id keeps both as
     * separate objects.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecial() {
        return special;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }


    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getHits() {
        return hits;
    }

    /**
     * Kept as text; Integer.parseInt turns "12" into 12 but throws NumberFormatException on null
     * or non-numeric text, so callers must guard before doing arithmetic.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    public void setElite(String elite) {
        this.elite = elite;
    }

    public String getElite() {
        return elite;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStar() {
        return star;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setCompanyprovince(String companyprovince) {
        this.companyprovince = companyprovince;
    }

    public String getCompanyprovince() {
        return companyprovince;
    }


    public void setGgrowth(String ggrowth) {
        this.ggrowth = ggrowth;
    }

    public String getGgrowth() {
        return ggrowth;
    }

    public void setGtemperature(String gtemperature) {
        this.gtemperature = gtemperature;
    }

    public String getGtemperature() {
        return gtemperature;
    }

    public void setGcolor(String gcolor) {
        this.gcolor = gcolor;
    }

    public String getGcolor() {
        return gcolor;
    }

    public void setGheight(String gheight) {
        this.gheight = gheight;
    }

    public String getGheight() {
        return gheight;
    }

    public void setGlocation(String glocation) {
        this.glocation = glocation;
    }

    public String getGlocation() {
        return glocation;
    }

    public void setGlength(String glength) {
        this.glength = glength;
    }

    public String getGlength() {
        return glength;
    }

    public void setGrow(String grow) {
        this.grow = grow;
    }

    public String getGrow() {
        return grow;
    }

    public void setGmu(String gmu) {
        this.gmu = gmu;
    }

    public String getGmu() {
        return gmu;
    }

    public void setGdensity(String gdensity) {
        this.gdensity = gdensity;
    }

    public String getGdensity() {
        return gdensity;
    }

    public void setGrea(String grea) {
        this.grea = grea;
    }

    public String getGrea() {
        return grea;
    }

    public void setGcardid(String gcardid) {
        this.gcardid = gcardid;
    }

    public String getGcardid() {
        return gcardid;
    }

    public void setGcategory(String gcategory) {
        this.gcategory = gcategory;
    }

    public String getGcategory() {
        return gcategory;
    }

    public void setGsow(String gsow) {
        this.gsow = gsow;
    }

    public String getGsow() {
        return gsow;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWind() {
        return wind;
    }

    public void setDrought(String drought) {
        this.drought = drought;
    }

    public String getDrought() {
        return drought;
    }

    public void setWaterlogging(String waterlogging) {
        this.waterlogging = waterlogging;
    }

    public String getWaterlogging() {
        return waterlogging;
    }

    public void setInsect(String insect) {
        this.insect = insect;
    }

    public String getInsect() {
        return insect;
    }

    /**
     * Returned exactly as the JSON gave it, with no rounding or formatting; a JSON number here
     * arrives as its textual form.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setCintroduce(String cintroduce) {
        this.cintroduce = cintroduce;
    }

    public String getCintroduce() {
        return cintroduce;
    }

    public void setCadvantage(String cadvantage) {
        this.cadvantage = cadvantage;
    }

    public String getCadvantage() {
        return cadvantage;
    }

    public void setCfocus(String cfocus) {
        this.cfocus = cfocus;
    }

    public String getCfocus() {
        return cfocus;
    }

    public void setCperformance(String cperformance) {
        this.cperformance = cperformance;
    }

    public String getCperformance() {
        return cperformance;
    }

    public void setCquality(String cquality) {
        this.cquality = cquality;
    }

    public String getCquality() {
        return cquality;
    }

    /**
     * Whatever string the reply holds; nothing here checks or resolves it.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }


    /**
     * The setter and getter come before their field, which Java permits; Gson fills addtime from
     * the key addtime.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * Null when the row has no addtime key.
     */
    private String addtime;


}
