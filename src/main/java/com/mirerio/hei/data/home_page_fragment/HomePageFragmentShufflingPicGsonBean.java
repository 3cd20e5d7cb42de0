package com.mirerio.hei.data.home_page_fragment;

import java.util.List;

/**
 * Reply of the picture (carousel / advert) query.
 */
public class HomePageFragmentShufflingPicGsonBean {
    private boolean opflag;
    private String opmessage;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgurl;
        private String visiturl;
        private String remark;
        private String newstitle;
        private String introduction;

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

        public String getNewstitle() {
            return newstitle;
        }

        public void setNewstitle(String newstitle) {
            this.newstitle = newstitle;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
