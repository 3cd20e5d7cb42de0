/*
 * Holds a response made of a success flag, a message and a list of Codelist entries, shaped like
 * the sample in the class comment; values arrive only through the setters, since no constructor
 * takes them.
 */
package com.mirerio.hei.data.settlement;

import java.util.List;

public class DeliveryTypeBean {
    /**
     * opflag : true
     * opmessage : null
     * codelist : [{"id":"36","value":"配送到家","code":"7"},{"id":"37","value":"网点自提","code":"8"},{"id":"47","value":"服务站自提","code":"9"},{"id":"48","value":"快递到家","code":"10"}]
     */

    private boolean opflag;
    private String opmessage;
    private List<Codelist> codelist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public void setCodelist(List<Codelist> codelist) {
        this.codelist = codelist;
    }

    /**
     * Until setOpflag runs this returns false, and the message and list stay null.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public List<Codelist> getCodelist() {
        return codelist;
    }



}
