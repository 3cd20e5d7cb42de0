/*
 * Holds one element of the zlLandcategoryInfolist array in IntelligentSelectionBean: eleven String
 * fields read by Gson, each with a plain getter and setter. Two fields use @SerializedName for
 * snake_case keys, and the rest match their own names. The keys wind, insect, drought and
 * waterlogging also appear on Records, and each type reads them from its own JSON object. Missing
 * keys leave fields null.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

public class Zllandcategoryinfolist {
    private String geologicalname;
    /**
     * Plain text; no check ties it to geologicalname or any other field.
     */
    private String geologicalcode;
    private String wind;
    private String insect;
    private String drought;
    /**
     * Only the annotation value must match the JSON key; the Java name is free to change.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * If the server's key differs from this annotation value, Gson leaves the field null instead
     * of failing.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String geologicalmemo;
    /**
     * Held as a String, so "007" and "7" count as different ids.
     */
    private String id;
    private String waterlogging;
    private String geologicalimg;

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

    public void setGeologicalname(String geologicalname) {
        this.geologicalname = geologicalname;
    }

    public String getGeologicalname() {
        return geologicalname;
    }

    public void setGeologicalcode(String geologicalcode) {
        this.geologicalcode = geologicalcode;
    }

    public String getGeologicalcode() {
        return geologicalcode;
    }

    public void setGeologicalmemo(String geologicalmemo) {
        this.geologicalmemo = geologicalmemo;
    }

    public String getGeologicalmemo() {
        return geologicalmemo;
    }

    /**
     * No setter validates its argument; null and empty strings are stored as given.
     */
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

    public void setInsect(String insect) {
        this.insect = insect;
    }

    public String getInsect() {
        return insect;
    }

    public void setWaterlogging(String waterlogging) {
        this.waterlogging = waterlogging;
    }

    public String getWaterlogging() {
        return waterlogging;
    }

    public void setGeologicalimg(String geologicalimg) {
        this.geologicalimg = geologicalimg;
    }

    public String getGeologicalimg() {
        return geologicalimg;
    }
}
