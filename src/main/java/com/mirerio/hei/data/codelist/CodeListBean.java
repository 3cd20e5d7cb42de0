package com.mirerio.hei.data.codelist;

import java.util.List;

/**
 * Reply of a code list query (refund reasons).
 */
public class CodeListBean {
    private boolean opflag;
    private List<Codelist> codelist;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public List<Codelist> getCodelist() {
        return codelist;
    }

    public void setCodelist(List<Codelist> codelist) {
        this.codelist = codelist;
    }
}
