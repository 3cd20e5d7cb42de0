/*
 * Top-level reply that pairs a success flag and a message with one Data page of Records and a
 * string read from the key "JsonDef". All keys except JsonDef must equal their field names.
 */
package com.mirerio.hei.data.myactivity_coupon;

import com.google.gson.annotations.SerializedName;

public class UnuseBean {

    private boolean opflag;
    private Data data;
    /**
     * Needed because Gson's key matching is case-sensitive and the JSON uses "JsonDef".
     */
    @SerializedName("JsonDef")
    private String jsondef;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    /**
     * Returns false both when the reply reports false and when the key is missing.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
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
