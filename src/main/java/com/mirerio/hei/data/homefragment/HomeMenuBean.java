/*
 * Top-level result holding an opflag, an opmessage and the Pagehomelist sections. opflag is false
 * and the others are null until set.
 */
package com.mirerio.hei.data.homefragment;

import java.util.List;

public class HomeMenuBean {


    private boolean opflag;
    private String opmessage;
    private List<Pagehomelist> pagehomelist;


    public void setPagehomelist(List<Pagehomelist> pagehomelist) {
        this.pagehomelist = pagehomelist;
    }
    /**
     * Returns the stored list reference rather than a copy, and null if it was never set.
     */
    public List<Pagehomelist> getPagehomelist() {
        return pagehomelist;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }
}
