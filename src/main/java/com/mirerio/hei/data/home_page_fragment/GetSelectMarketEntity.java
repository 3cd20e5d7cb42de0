package com.mirerio.hei.data.home_page_fragment;

/**
 * One market category shown on the home page grid.
 */
public class GetSelectMarketEntity {
    private String id;
    private String imgUrl;
    private String sName;
    private String fName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }
}
