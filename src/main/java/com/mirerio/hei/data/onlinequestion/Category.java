/*
 * Holds one code-list entry as thirteen text fields, each reached only through its own getter and
 * setter, with no checks, conversions or derived values. A new instance has every field null until
 * a setter or a reflective reader fills it, so callers must handle null for any value the source
 * left out. TypeDataBean keeps a list of these, and Filterlist declares the same thirteen fields
 * with the same names.
 */
package com.mirerio.hei.data.onlinequestion;

public class Category {
    private String base_order_string;

    /**
     * The spelling dynamic_update_fileld is what a name-based mapper matches, so renaming the
     * field or its accessors changes the expected key.
     */
    private String dynamic_update_fileld;

    private String codelistid;

    private String kindcode;

    private String kindname;

    private String codevalue;

    private String codename;

    private String parentcodevalue;

    /**
     * Held as text, so sorting by it compares characters: "10" sorts before "9" unless the caller
     * parses it to a number first.
     */
    private String ordernum;

    private String memo;

    /**
     * kindCnt is the only camel-case name here, and name-based mapping needs that exact case.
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
