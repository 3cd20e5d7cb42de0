/*
 * Holds an alliance-state reply: a success flag, a status string, two separate message strings and
 * two integers, each stored and returned without checks.
 */
package com.mirerio.hei.data.my_new;

public class AllianceStateBean {


    private boolean opflag;
    private String alliancestatus;
    private String message;
    /**
     * Both ints default to 0, so a missing value cannot be told apart from an explicit zero.
     */
    private int flag;
    private int alliancePerson;
    /**
     * This is kept apart from message, and setting one leaves the other unchanged.
     */
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    public void setAlliancestatus(String alliancestatus) {
        this.alliancestatus = alliancestatus;
    }


    public String getAlliancestatus() {
        return alliancestatus;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setAlliancePerson(int alliancePerson) {
        this.alliancePerson = alliancePerson;
    }

    public int getAlliancePerson() {
        return alliancePerson;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }


    public String getOpmessage() {
        return opmessage;
    }


}
