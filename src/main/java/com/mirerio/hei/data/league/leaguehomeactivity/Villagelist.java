/*
 * Holds one code-list entry as text fields, each behind a get/set pair, and is the element type
 * VillageListBean carries in its list.
 */
package com.mirerio.hei.data.league.leaguehomeactivity;

import com.google.gson.annotations.SerializedName;

public class Villagelist {

    /**
     * Fields other than kindcnt use their own names as keys when Gson maps them, since Gson reads
     * and writes fields directly rather than calling these accessors.
     */
    private String codelistid;
    private String kindcode;
    private String kindname;
    private String codevalue;
    private String codename;
    private String parentcodevalue;
    private String ordernum;
    private String memo;
    /**
     * Gson matches this field to the JSON key kindCnt instead of its own name, so a payload
     * spelled kindcnt leaves it null; the getter and setter names are unaffected.
     */
    @SerializedName("kindCnt")
    private String kindcnt;
    private String ext1;
    private String ext2;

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

    /**
     * ordernum is text, so sorting entries by it orders them as strings, where "10" comes before
     * "9", unless the caller parses it first.
     */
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
