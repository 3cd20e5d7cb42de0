/*
 * Wraps a question-service result: a boolean flag and a message, plus a single Entity and a paged
 * Data list. Either object may be null, a missing opflag reads as false, and no accessor checks
 * anything.
 */
package com.mirerio.hei.data.online_question_net_friend;

/**
 * 在线提问(说一说)
 */

public class Online_Question_NetFriend {


    private boolean opflag;
    private Entity entity;
    private Data data;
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

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
