/*
 * Wraps a login reply holding a success flag, a message, an Entity profile and a Zlfarmerinfo
 * object, each exposed through a getter and setter.
 */
package com.mirerio.hei.data.login;

import com.mirerio.hei.data.user.Zlfarmerinfo;
import com.google.gson.annotations.SerializedName;

public class WeChatLoginBean {


    /**
     * Gson fills this from the key "zlFarmerInfo". If the nested object is absent, the field stays
     * null.
     */
    @SerializedName("zlFarmerInfo")
    private Zlfarmerinfo zlfarmerinfo;

    /**
     * A primitive, so it is false unless set.
     */
    private boolean opflag;
    private Entity entity;
    private String opmessage;


    public Zlfarmerinfo getZlfarmerinfo() {
        return zlfarmerinfo;
    }

    public void setZlfarmerinfo(Zlfarmerinfo zlfarmerinfo) {
        this.zlfarmerinfo = zlfarmerinfo;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
