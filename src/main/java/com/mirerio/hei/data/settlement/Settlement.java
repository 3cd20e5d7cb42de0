/*
 * Holds a settlement response made of a success flag, a message, a Data object and an integer
 * flag, each set through its setter and read back through its getter.
 */
package com.mirerio.hei.data.settlement;

public class Settlement {

    /**
     * opflag : true
     * opmessage : null
     * data : {"orderid":"479","total":"0"}
     * flag : 0
     */

    private boolean opflag;
    private String opmessage;
    private Data data;
    private int flag;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public Data getData() {
        return data;
    }

    /**
     * An unset flag reads 0, the same as the sample value, so a missing flag can't be told from a
     * received 0 here.
     */
    public int getFlag() {
        return flag;
    }


}
