/*
 * One entry of a code list as Gson reads it from JSON: a list id, kind code and name, code value
 * and name, a parent code value, a sort number, memo, two extension strings and a first letter.
 * The accessors only assign and return fields, so any ordering by ordernum or any lookup through
 * parentcodevalue is left to the caller.
 */
package com.mirerio.hei.data.my_fragment2;

import com.google.gson.annotations.SerializedName;

public class Gdstatuslist {

    private String codelistid;
    private String kindcode;
    private String kindname;
    private String codevalue;
    private String codename;
    /**
     * Stored as given; nothing here looks it up among other entries.
     */
    private String parentcodevalue;
    /**
     * The only numeric field. A missing ordernum key leaves it 0, which cannot be told apart from
     * a payload that sent 0.
     */
    private int ordernum;
    private String memo;
    /**
     * kindCnt is held as text, so a JSON number such as 3 is stored as "3" and must be parsed
     * before any arithmetic.
     */
    @SerializedName("kindCnt")
    private String kindcnt;
    private String ext1;
    private String ext2;
    private String firstletter;
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * Unlike the Deliverylist field of the same key, this buttonList is a plain String. Gson
     * therefore accepts only a string, number, boolean or null here, and a JSON array under this
     * key makes parsing throw.
     */
    @SerializedName("buttonList")
    private String buttonlist;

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

    public void setButtonlist(String buttonlist) {
        this.buttonlist = buttonlist;
    }

    public String getButtonlist() {
        return buttonlist;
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

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public String getFirstletter() {
        return firstletter;
    }

}
