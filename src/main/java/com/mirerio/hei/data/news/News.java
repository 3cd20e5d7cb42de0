/*
 * Holds a result made of a boolean flag, a message string and one entity object, each kept by
 * plain setters and getters with no checks. An opflag that was never set reads as false.
 */
package com.mirerio.hei.data.news;

/**
 * *************内分享网站相关接口*************
 */

public class News {

    //头条

    private boolean opflag;
    private Entity entity;
    private String opmessage;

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
