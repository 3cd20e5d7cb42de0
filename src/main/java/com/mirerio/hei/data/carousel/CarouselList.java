package com.mirerio.hei.data.carousel;

/**
 * One top carousel picture and the page it opens.
 */
public class CarouselList {
    private String imgurl;
    private String visiturl;
    private String remark;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
