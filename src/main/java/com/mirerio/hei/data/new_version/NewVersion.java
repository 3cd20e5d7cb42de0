/*
 * Top-level reply wrapping one NewVersionEntity with a success flag and a message. It implements
 * Serializable, which works only because the entity type is Serializable too.
 */
package com.mirerio.hei.data.new_version;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewVersion implements Serializable {

    /**
     * Each annotation repeats the field name, so the JSON key stays fixed even if the Java field
     * is renamed.
     */
    @SerializedName("opflag")
    private boolean opflag;
    @SerializedName("entity")
    private NewVersionEntity entity;
    @SerializedName("opmessage")
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setEntity(NewVersionEntity entity) {
        this.entity = entity;
    }

    public NewVersionEntity getEntity() {
        return entity;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
