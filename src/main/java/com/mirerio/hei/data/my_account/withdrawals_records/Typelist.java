/*
 * Describes one type code entry in the withdrawal reply, read by Gson straight into fields. Field
 * for field it mirrors Statuslist, including the three annotated keys. It is still a separate
 * class, so Gson parses each list with its own type and edits to one do not reach the other.
 */
package com.mirerio.hei.data.my_account.withdrawals_records;

import com.google.gson.annotations.SerializedName;

public class Typelist {

    /**
     * Keys with underscores or camel case need the annotation. Under Gson's default naming, every
     * other field is matched to a key spelled exactly like it.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    private String codevalue;
    /**
     * codelistid and parentcodevalue are plain text, and no link to other entries is resolved
     * here.
     */
    private String codelistid;
    private String parentcodevalue;
    private String codename;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String ext2;
    private String ext1;
    /**
     * Held as a String, so a JSON number under kindCnt is kept as its text.
     */
    @SerializedName("kindCnt")
    private String kindcnt;
    /**
     * A missing or null ordernum leaves 0 here, since Gson does not assign null to a primitive.
     */
    private int ordernum;
    private String memo;
    private String kindcode;
    private String kindname;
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
