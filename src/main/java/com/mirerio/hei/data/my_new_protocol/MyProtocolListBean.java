/*
 * Wraps a protocol list response: Gson fills a status flag, a message, a JsonDef string and a list
 * of Entitylist records, each read back through plain accessors.
 */
package com.mirerio.hei.data.my_new_protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProtocolListBean {
    /**
     * A primitive boolean, so a response without an opflag key reads as false.
     */
    private boolean opflag;
    private List<Entitylist> entitylist;
    @SerializedName("JsonDef")
    private String jsondef;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setEntitylist(List<Entitylist> entitylist) {
        this.entitylist = entitylist;
    }

    /**
     * Returns the list Gson built, not a copy; it is null when the key is missing.
     */
    public List<Entitylist> getEntitylist() {
        return entitylist;
    }

    public void setJsondef(String jsondef) {
        this.jsondef = jsondef;
    }

    public String getJsondef() {
        return jsondef;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
