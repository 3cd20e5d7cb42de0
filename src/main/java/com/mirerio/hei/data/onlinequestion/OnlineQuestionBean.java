/*
 * Wraps a question-list response: opflag gives the outcome as a boolean, data holds the page and
 * opmessage the accompanying text. opflag is false and the others null until set.
 */
package com.mirerio.hei.data.onlinequestion;

@SuppressWarnings("all")
public class OnlineQuestionBean {

    private boolean opflag;

    private Data data;

    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return this.opflag;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return this.data;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return this.opmessage;
    }

}
