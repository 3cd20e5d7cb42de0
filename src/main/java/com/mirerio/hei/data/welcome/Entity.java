package com.mirerio.hei.data.welcome;

/**
 * One start-page advert: the picture, the page it opens and how many seconds it shows.
 */
public class Entity {
    private String imgurl;
    private String visiturl;
    private String second;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVisiturl() {
        return visiturl;
    }

    public void setVisiturl(String visiturl) {
        this.visiturl = visiturl;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
