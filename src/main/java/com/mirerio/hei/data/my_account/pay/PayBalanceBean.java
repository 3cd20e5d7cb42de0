package com.mirerio.hei.data.my_account.pay;

/**
 * Reply of a payment from the balance: flag 1 when it was paid.
 */
public class PayBalanceBean {
    private boolean opflag;
    private String opmessage;
    private int flag;

    public boolean isOpflag() {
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
