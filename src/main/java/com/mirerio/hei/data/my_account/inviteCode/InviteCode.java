package com.mirerio.hei.data.my_account.inviteCode;

/**
 * Reply of the invite code page: the user's own code (begin), the code they entered (end, when
 * havecode is 1 or more) and the share page.
 */
public class InviteCode {
    private boolean opflag;
    private String opmessage;
    private int havecode;
    private ZlFarmerInfoCodeBean zlFarmerInfoCodeBegin;
    private ZlFarmerInfoCodeBean zlFarmerInfoCodeEnd;
    private ZlFarmerInfoCodeUrlBean zlFarmerInfoCodeUrl;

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

    public int getHavecode() {
        return havecode;
    }

    public void setHavecode(int havecode) {
        this.havecode = havecode;
    }

    public ZlFarmerInfoCodeBean getZlFarmerInfoCodeBegin() {
        return zlFarmerInfoCodeBegin;
    }

    public void setZlFarmerInfoCodeBegin(ZlFarmerInfoCodeBean zlFarmerInfoCodeBegin) {
        this.zlFarmerInfoCodeBegin = zlFarmerInfoCodeBegin;
    }

    public ZlFarmerInfoCodeBean getZlFarmerInfoCodeEnd() {
        return zlFarmerInfoCodeEnd;
    }

    public void setZlFarmerInfoCodeEnd(ZlFarmerInfoCodeBean zlFarmerInfoCodeEnd) {
        this.zlFarmerInfoCodeEnd = zlFarmerInfoCodeEnd;
    }

    public ZlFarmerInfoCodeUrlBean getZlFarmerInfoCodeUrl() {
        return zlFarmerInfoCodeUrl;
    }

    public void setZlFarmerInfoCodeUrl(ZlFarmerInfoCodeUrlBean zlFarmerInfoCodeUrl) {
        this.zlFarmerInfoCodeUrl = zlFarmerInfoCodeUrl;
    }

    public static class ZlFarmerInfoCodeBean {
        private String farmercode;

        public String getFarmercode() {
            return farmercode;
        }

        public void setFarmercode(String farmercode) {
            this.farmercode = farmercode;
        }
    }

    public static class ZlFarmerInfoCodeUrlBean {
        private String url;
        private String title;
        private String content;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
