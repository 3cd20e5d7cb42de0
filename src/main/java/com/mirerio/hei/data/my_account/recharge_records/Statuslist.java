/*
 * Element of MyYinMoney's statuslist, one code-list entry as Gson reads it. Three fields take
 * their keys from @SerializedName: base_order_string, dynamic_update_fileld and kindCnt. The rest
 * take their keys from their own names. Entries carry a codevalue, codename, parentcodevalue and
 * ordernum, and this class neither checks nor sorts by any of them.
 */
package com.mirerio.hei.data.my_account.recharge_records;

import com.google.gson.annotations.SerializedName;

public class Statuslist {

    /**
     * Accessor names like getBaseOrderString differ from the fields, but Gson binds the fields, so
     * only the annotation value sets the key.
     */
    @SerializedName("base_order_string")
    private String baseorderstring;
    @SerializedName("dynamic_update_fileld")
    private String dynamicupdatefileld;
    private String codelistid;
    private String kindcode;
    private String kindname;
    private String codevalue;
    private String codename;
    /**
     * parentcodevalue is plain text, and no link to another entry is resolved here.
     */
    private String parentcodevalue;
    /**
     * ordernum is the only int, so "ordernum": 2 gives 2. A missing key gives 0, the same as an
     * explicit 0, so such entries cannot be told apart by this value.
     */
    private int ordernum;
    private String memo;
    @SerializedName("kindCnt")
    private String kindcnt;
    /**
     * ext1 and ext2 are free strings stored as received, and an absent key leaves null.
     */
    private String ext1;
    private String ext2;

    public void setBaseOrderString(String baseorderstring) {
        this.baseorderstring = baseorderstring;
    }
    public String getBaseOrderString() {
        return baseorderstring;
    }

    public void setDynamicUpdateFileld(String dynamicupdatefileld) {
        this.dynamicupdatefileld = dynamicupdatefileld;
    }
    public String getDynamicUpdateFileld() {
        return dynamicupdatefileld;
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
