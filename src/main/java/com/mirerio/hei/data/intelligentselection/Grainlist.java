/*
 * Holds one entry of the grainlist array that Gson reads into IntelligentSelectionBean: thirteen
 * String fields with a plain getter and setter each and no other logic. Three fields take JSON
 * keys that differ from their names through @SerializedName, and the rest are matched by their own
 * names. Any key missing from the JSON leaves its field null.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

public class Grainlist {
    private String ext2;
    private String codelistid;
    private String codename;
    private String memo;
    /**
     * Maps the snake_case key base_order_string onto a camel-case field; the Java name can change
     * freely, but the annotation value must match the JSON key character for character.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    private String kindcode;
    private String parentcodevalue;
    /**
     * The annotation value is the exact JSON key; if it differs from what the reply sends, Gson
     * silently leaves this field null instead of failing.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String codevalue;
    private String kindname;
    /**
     * Gson matches keys case-sensitively, so a JSON key kindCnt would not reach a field named
     * kindcnt without this annotation.
     */
    @SerializedName("kindCnt")
    private String kindcnt;
    /**
     * Held as a String like every field here; Gson also accepts a JSON number for it. Sorting by
     * it needs parsing first, since "10".compareTo("9") is negative.
     */
    private String ordernum;
    private String ext1;

    /**
     * No setter validates its argument, so null or empty strings are stored as given.
     */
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

    public void setCodelistid(String codelistid) {
        this.codelistid = codelistid;
    }

    public String getCodelistid() {
        return codelistid;
    }

    public void setKindcode(String kindcode) {
        this.kindcode = kindcode;
    }

    public String getKindcode() {
        return kindcode;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getKindname() {
        return kindname;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public String getCodename() {
        return codename;
    }

    public void setParentcodevalue(String parentcodevalue) {
        this.parentcodevalue = parentcodevalue;
    }

    public String getParentcodevalue() {
        return parentcodevalue;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setKindcnt(String kindcnt) {
        this.kindcnt = kindcnt;
    }

    public String getKindcnt() {
        return kindcnt;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt2() {
        return ext2;
    }
}
