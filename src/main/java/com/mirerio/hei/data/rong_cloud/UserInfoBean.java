/*
 * Wraps a server reply holding a Zlallianceinfo object, a Zlfarmerinfo object, a success flag and
 * a message, all filled by Gson.
 */
package com.mirerio.hei.data.rong_cloud;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {

    /**
     * zlAllianceInfo : {...}
     * zlFarmerInfo : {...}
     * opflag : true
     * opmessage : 操作成功
     */

    @SerializedName("zlAllianceInfo")
    private Zlallianceinfo zlallianceinfo;
    /**
     * Both nested keys are camel case while the fields are lower case; Gson matches keys by exact
     * case, so these annotations are what fill the two objects, and either may be null if its key
     * is absent.
     */
    @SerializedName("zlFarmerInfo")
    private Zlfarmerinfo zlfarmerinfo;
    private boolean opflag;
    private String opmessage;

    public Zlallianceinfo getZlallianceinfo() {
        return zlallianceinfo;
    }

    public void setZlallianceinfo(Zlallianceinfo zlallianceinfo) {
        this.zlallianceinfo = zlallianceinfo;
    }

    public void setZlfarmerinfo(Zlfarmerinfo zlfarmerinfo) {
        this.zlfarmerinfo = zlfarmerinfo;
    }

    public Zlfarmerinfo getZlfarmerinfo() {
        return zlfarmerinfo;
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
