package com.mirerio.hei.data.codelist;

/**
 * One code list entry: the value sent back and the name shown.
 */
public class Codelist {
    private String codevalue;
    private String codename;

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }
}
