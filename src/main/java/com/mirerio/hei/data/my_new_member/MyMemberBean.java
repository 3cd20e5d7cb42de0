/*
 * Outer response for member lists: Gson fills opflag, the paged Data, the JsonDef value and
 * opmessage, and the getters hand them back unchanged.
 */
package com.mirerio.hei.data.my_new_member;

import com.google.gson.annotations.SerializedName;

public class MyMemberBean {

    private boolean opflag;
    private Data data;
    /**
     * Read from the key JsonDef with its capital letters; the lowercase field name alone would not
     * match it.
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
