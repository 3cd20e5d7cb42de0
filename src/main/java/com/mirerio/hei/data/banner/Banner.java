package com.mirerio.hei.data.banner;

import java.util.List;

/**
 * Reply of the carousel query: the pictures in data, opmessage when opflag is false.
 */
public class Banner {
    private boolean opflag;
    private String opmessage;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
