/*
 * Gson model for one code-list entry: ids, kind and code names and values, a sort number, a memo,
 * two extension strings and two strings bound to snake_case keys. The accessors pass values
 * straight through with no checks or conversion, so a string field is null wherever the JSON omits
 * its key.
 */
package com.mirerio.hei.data.field_management;

import com.google.gson.annotations.SerializedName;

public class Grainlist {

    private String codelistid;
    private String kindcode;
    private String kindname;
    private String codevalue;
    private String codename;
    private String parentcodevalue;
    /**
     * Declared int, so Gson fails on a non-numeric JSON value and leaves 0 when the key is absent;
     * both Records classes keep their ordernum as a String instead.
     */
    private int ordernum;
    private String memo;
    /**
     * Read from the JSON key kindCnt and kept as text, so any numeric use needs parsing by the
     * caller.
     */
    @SerializedName("kindCnt")
    private String kindcnt;
    private String ext1;
    private String ext2;
    /**
     * The annotation ties this field to base_order_string, so the Java name can change without
     * breaking deserialization.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Bound to the key dynamic_update_fileld, which must match the JSON spelling exactly for Gson
     * to fill this field.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;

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

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public int getOrdernum() {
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
