/*
 * Describes one entry of the list carried by MyAddressBean, and lets the entry be shown in a
 * bigkoo PickerView picker through getPickerViewText, which returns codename. Gson fills every
 * value as a String. Only kindcnt is renamed, from "kindCnt"; the others use keys identical to
 * their field names.
 */
package com.mirerio.hei.data.myaddress;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class Flag implements IPickerViewData {

    private String codelistid;
    private String kindcode;
    private String kindname;
    private String codevalue;
    private String codename;
    /**
     * Kept as plain text; nothing in this class looks up the entry that this value refers to.
     */
    private String parentcodevalue;
    /**
     * Sorting this String as text puts "10" before "9", so numeric ordering requires parsing it
     * first.
     */
    private String ordernum;
    private String memo;
    /**
     * Without this annotation the camel-case key "kindCnt" would not reach the lower-case field,
     * and kindcnt would stay null.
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

    /**
     * The picker shows whatever this returns for the item. It returns null if the JSON had no
     * codename key.
     */
    @Override
    public String getPickerViewText() {
        return this.codename;
    }

}
