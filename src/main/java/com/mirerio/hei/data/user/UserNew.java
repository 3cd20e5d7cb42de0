/*
 * Response wrapper in which Gson sets opflag and opmessage and parses the nested "zlFarmerInfo"
 * object into a Zlfarmerinfo.
 */
package com.mirerio.hei.data.user;

import com.google.gson.annotations.SerializedName;

public class UserNew {
    private boolean opflag;
    /**
     * Key case matters here: "zlFarmerInfo" fills this field, but "zlfarmerinfo" does not and
     * leaves it null.
     */
    @SerializedName("zlFarmerInfo")
    private Zlfarmerinfo zlfarmerinfo;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setZlfarmerinfo(Zlfarmerinfo zlfarmerinfo) {
        this.zlfarmerinfo = zlfarmerinfo;
    }

    public Zlfarmerinfo getZlfarmerinfo() {
        return zlfarmerinfo;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
