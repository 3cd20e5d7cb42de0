/*
 * Describes one status code entry delivered with the withdrawal records, filled by Gson from keys
 * that mostly equal the field names. It has the same fields and JSON keys as Typelist, yet the two
 * share no parent type. A change to one must therefore be copied to the other by hand to keep them
 * alike.
 */
package com.mirerio.hei.data.my_account.withdrawals_records;

import com.google.gson.annotations.SerializedName;

public class Statuslist {

    @SerializedName("base_order_string")
    private String baseOrderString;
    private String codevalue;
    private String codelistid;
    private String parentcodevalue;
    private String codename;
    /**
     * The annotation holds the exact key dynamic_update_fileld; the value is read only while the
     * key matches that spelling.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * ext1 and ext2 are kept as plain text, and this class attaches no meaning to them.
     */
    private String ext2;
    private String ext1;
    /**
     * kindCnt arrives as text rather than a number, so any counting code has to parse it.
     */
    @SerializedName("kindCnt")
    private String kindcnt;
    /**
     * This is the only int field. An absent or null ordernum reads as 0, which sorts together with
     * a real 0 if callers order entries by it.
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
