/*
 * Response holder that Gson fills with opflag, opmessage and one nested object parsed into Entity.
 */
package com.mirerio.hei.data.uav_pay;

public class UAVBean {
    private boolean opflag;
    private String opmessage;
    /**
     * This is null when the "entity" key is absent or the JSON value is null.
     */
    private Entity entity;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }
}
