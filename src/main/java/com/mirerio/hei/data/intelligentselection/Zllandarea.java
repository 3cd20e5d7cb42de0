/*
 * Holds the single zlLandarea object of IntelligentSelectionBean as parsed by Gson: nineteen
 * String fields, each with a plain getter and setter and no logic. Two fields use @SerializedName
 * for snake_case keys; the others are matched by their own names. Every value, including
 * coordinates and measurements, stays text, so any arithmetic needs parsing by the caller, and a
 * field whose key is absent stays null.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

public class Zllandarea {
    /**
     * Null if the object has no graintype key.
     */
    private String graintype;
    /**
     * Stored independently of accumulatedup; nothing here checks that the two form a valid range.
     */
    private String accumulateddown;
    private String frosttime;
    private String id;
    /**
     * Same key name as on Zllandcategoryinfolist, but each object holds its own copy, read from
     * its own part of the JSON.
     */
    private String geologicalimg;
    private String landarea;
    private String precipitationintro;
    /**
     * Maps the snake_case key base_order_string; only the annotation value has to match the JSON.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Text, not a number: Double.parseDouble turns "520.5" into 520.5 but throws
     * NullPointerException on null and NumberFormatException on non-numeric text.
     */
    private String precipitation;
    private String geologicalname;
    /**
     * Longitude and latitude are separate Strings; converting them needs the same parsing and null
     * checks as any numeric text here.
     */
    private String longitude;
    private String accumulatedintro;
    private String province;
    private String city;
    /**
     * An annotation value that differs from the sent key leaves this field null with no error.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String frosttimeintro;
    private String geologicaltype;
    private String accumulatedup;
    private String latitude;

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
     * Kept as a String, so ids compare by text: "007" and "7" are different values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setLandarea(String landarea) {
        this.landarea = landarea;
    }

    public String getLandarea() {
        return landarea;
    }

    public void setAccumulateddown(String accumulateddown) {
        this.accumulateddown = accumulateddown;
    }

    public String getAccumulateddown() {
        return accumulateddown;
    }

    public void setAccumulatedup(String accumulatedup) {
        this.accumulatedup = accumulatedup;
    }

    public String getAccumulatedup() {
        return accumulatedup;
    }

    public void setAccumulatedintro(String accumulatedintro) {
        this.accumulatedintro = accumulatedintro;
    }

    public String getAccumulatedintro() {
        return accumulatedintro;
    }

    public void setGeologicaltype(String geologicaltype) {
        this.geologicaltype = geologicaltype;
    }

    public String getGeologicaltype() {
        return geologicaltype;
    }

    public void setFrosttime(String frosttime) {
        this.frosttime = frosttime;
    }

    public String getFrosttime() {
        return frosttime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Stores the text unchanged; any string, empty ones included, is accepted without a range
     * check.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setGeologicalname(String geologicalname) {
        this.geologicalname = geologicalname;
    }

    public String getGeologicalname() {
        return geologicalname;
    }

    public void setGeologicalimg(String geologicalimg) {
        this.geologicalimg = geologicalimg;
    }

    public String getGeologicalimg() {
        return geologicalimg;
    }

    public void setFrosttimeintro(String frosttimeintro) {
        this.frosttimeintro = frosttimeintro;
    }

    public String getFrosttimeintro() {
        return frosttimeintro;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitationintro(String precipitationintro) {
        this.precipitationintro = precipitationintro;
    }

    public String getPrecipitationintro() {
        return precipitationintro;
    }

    public void setGraintype(String graintype) {
        this.graintype = graintype;
    }

    public String getGraintype() {
        return graintype;
    }
}
