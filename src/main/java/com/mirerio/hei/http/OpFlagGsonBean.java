package com.mirerio.hei.http;

/**
 * Common reply status: opflag tells whether the call succeeded, opmessage carries the server's
 * message. Reply beans that need only the status are parsed into this one, others extend it.
 */
public class OpFlagGsonBean {
    private boolean opflag;
    private String opmessage;

    public boolean isOpflag() {
        return opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
