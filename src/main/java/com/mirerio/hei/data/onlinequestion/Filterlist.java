/*
 * Describes one filter option with the same thirteen text fields as Category, each with a plain
 * getter and setter and no logic of its own. Every field starts null and is replaced wholesale by
 * its setter, so callers must null-check values the source omitted. TypeDataBean holds these in
 * its filterlist beside its Category list; the two classes share no type, so turning one into the
 * other means copying each field.
 */
package com.mirerio.hei.data.onlinequestion;

public class Filterlist {
    private String base_order_string;
    /**
     * Name-based mappers match this exact spelling, so a rename changes which key fills it.
     */
    private String dynamic_update_fileld;
    private String codelistid;
    private String kindcode;
    private String kindname;
    private String codevalue;
    private String codename;
    private String parentcodevalue;
    /**
     * Order value as text: comparing strings puts "10" before "9", so parse it to a number before
     * sorting.
     */
    private String ordernum;
    private String memo;
    /**
     * The one camel-case field; every other name is lower case or underscored, which matters to
     * any mapping by field name.
     */
    private String kindCnt;
    private String ext1;
    private String ext2;

    public void setBase_order_string(String base_order_string) {
        this.base_order_string = base_order_string;
    }

    public String getBase_order_string() {
        return this.base_order_string;
    }

    public void setDynamic_update_fileld(String dynamic_update_fileld) {
        this.dynamic_update_fileld = dynamic_update_fileld;
    }

    public String getDynamic_update_fileld() {
        return this.dynamic_update_fileld;
    }

    public void setCodelistid(String codelistid) {
        this.codelistid = codelistid;
    }

    public String getCodelistid() {
        return this.codelistid;
    }

    public void setKindcode(String kindcode) {
        this.kindcode = kindcode;
    }

    public String getKindcode() {
        return this.kindcode;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public String getKindname() {
        return this.kindname;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodevalue() {
        return this.codevalue;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public String getCodename() {
        return this.codename;
    }

    public void setParentcodevalue(String parentcodevalue) {
        this.parentcodevalue = parentcodevalue;
    }

    public String getParentcodevalue() {
        return this.parentcodevalue;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return this.ordernum;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setKindCnt(String kindCnt) {
        this.kindCnt = kindCnt;
    }

    public String getKindCnt() {
        return this.kindCnt;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt1() {
        return this.ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt2() {
        return this.ext2;
    }
}
