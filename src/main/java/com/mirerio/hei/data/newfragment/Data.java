/*
 * Holds the single record returned inside SGZDJ, with every value as a String. This class differs
 * from the Data class in myactivity_coupon, so imports must name the right package. Three fields
 * are mapped with SerializedName from underscore or camel-case keys. The others, including sort
 * (declared after the accessors), read keys equal to their field names. Values such as gpsx, gpsy
 * and indicativeprice arrive as text; Gson stores a JSON number as its string form. Callers must
 * parse them before any arithmetic.
 */
package com.mirerio.hei.data.newfragment;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * Plain text identifier; compare with equals.
     */
    private String indicativeid;
    private String graintype;
    private String graintypename;
    private String level;
    /**
     * As an example, "12.5" stays text here. Parsing it with BigDecimal keeps the exact decimal,
     * while double arithmetic may introduce rounding error.
     */
    private String indicativeprice;
    private String area;
    /**
     * Raw text; no date parsing happens in this class.
     */
    private String date;
    /**
     * Parsing this with Double.parseDouble throws NullPointerException when the key was absent, so
     * check for null first. The same applies to gpsy.
     */
    private String gpsx;
    private String gpsy;
    private String provinces;
    private String city;
    /**
     * Kept as whatever text the reply sends. Checks against it must use equals.
     */
    private String trend;
    private String depotid;
    /**
     * Maps the camel-case key "unsoundGrain" onto the lower-case field; Gson's case-sensitive
     * matching needs this annotation.
     */
    @SerializedName("unsoundGrain")
    private String unsoundgrain;
    private String impurity;
    private String aflatoxin;
    private String unitweight;
    private String mb;
    private String sf;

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

    public void setIndicativeid(String indicativeid) {
        this.indicativeid = indicativeid;
    }

    public String getIndicativeid() {
        return indicativeid;
    }

    public void setGraintype(String graintype) {
        this.graintype = graintype;
    }

    public String getGraintype() {
        return graintype;
    }

    public void setGraintypename(String graintypename) {
        this.graintypename = graintypename;
    }

    public String getGraintypename() {
        return graintypename;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setIndicativeprice(String indicativeprice) {
        this.indicativeprice = indicativeprice;
    }

    public String getIndicativeprice() {
        return indicativeprice;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setGpsx(String gpsx) {
        this.gpsx = gpsx;
    }

    public String getGpsx() {
        return gpsx;
    }

    public void setGpsy(String gpsy) {
        this.gpsy = gpsy;
    }

    public String getGpsy() {
        return gpsy;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }

    public String getTrend() {
        return trend;
    }

    public void setDepotid(String depotid) {
        this.depotid = depotid;
    }

    public String getDepotid() {
        return depotid;
    }

    public void setUnsoundgrain(String unsoundgrain) {
        this.unsoundgrain = unsoundgrain;
    }

    public String getUnsoundgrain() {
        return unsoundgrain;
    }

    public void setImpurity(String impurity) {
        this.impurity = impurity;
    }

    public String getImpurity() {
        return impurity;
    }

    public void setAflatoxin(String aflatoxin) {
        this.aflatoxin = aflatoxin;
    }

    public String getAflatoxin() {
        return aflatoxin;
    }

    public void setUnitweight(String unitweight) {
        this.unitweight = unitweight;
    }

    public String getUnitweight() {
        return unitweight;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getMb() {
        return mb;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getSf() {
        return sf;
    }


    /**
     * Field order does not matter to Gson, so this is filled from the key "sort" like the fields
     * above it.
     */
    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }


}
