package com.mirerio.hei.data.homefragment;

/**
 * Reply of the commissioner check; flag is kept in the preferences as "commissionerFlag".
 */
public class CommissionerBean {
    private boolean opflag;
    private String flag;

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
