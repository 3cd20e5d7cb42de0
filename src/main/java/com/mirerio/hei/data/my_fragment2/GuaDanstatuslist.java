/*
 * Top-level response that Gson fills with an operation flag and message, one Data page, a list of
 * Gdstatuslist entries and a JsonDef string. Each field stays null or false when its key is
 * absent.
 */
package com.mirerio.hei.data.my_fragment2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuaDanstatuslist {


    private boolean opflag;
    private Data data;
    private List<Gdstatuslist> gdstatuslist;
    /**
     * Read from the key JsonDef with its capitals, so a lowercase jsondef key in the payload is
     * not matched.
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

    public void setGdstatuslist(List<Gdstatuslist> gdstatuslist) {
        this.gdstatuslist = gdstatuslist;
    }

    public List<Gdstatuslist> getGdstatuslist() {
        return gdstatuslist;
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
