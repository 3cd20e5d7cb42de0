package com.mirerio.hei.data.classification_fragment_top_pic;

import java.util.List;

/**
 * Reply of the advert picture query of the category page.
 */
public class AdvertisementPic {
    private boolean opflag;
    private List<DataBean> data;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
