package com.mirerio.hei.data.homefragment;

/**
 * Reply that gives the address of a web page to load.
 */
public class UrlBean {
    private boolean opflag;
    private String url;

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
