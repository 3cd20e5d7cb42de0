/*
 * Top-level wrapper that Gson fills from a response body: a success flag, a message, a page of
 * results in Data, and a JsonDef string.
 */
package com.mirerio.hei.data.panic_buying;

import com.google.gson.annotations.SerializedName;

public class PanicBuyingList {
    private boolean opflag;
    private Data data;
    /**
     * Without this annotation, default Gson would look for the key jsondef and leave the field
     * null.
     */
    @SerializedName("JsonDef")
    private String jsondef;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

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
