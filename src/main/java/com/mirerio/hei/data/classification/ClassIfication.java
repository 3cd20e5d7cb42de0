package com.mirerio.hei.data.classification;

import java.util.List;

/**
 * Reply of the goods category query: every level in one flat list.
 */
public class ClassIfication {
    private boolean opflag;
    private List<Data> data;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
