package com.mirerio.hei.data.my;

/**
 * Reply of the phone number check; the result code is under result.result.
 */
public class CheckBindPhoneBean {
    private boolean opflag;
    private Result result;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
