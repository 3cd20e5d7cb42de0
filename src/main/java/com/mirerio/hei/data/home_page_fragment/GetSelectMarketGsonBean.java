package com.mirerio.hei.data.home_page_fragment;

import java.util.List;

/**
 * Reply of the category query; level "2" entries fill the home page grids.
 */
public class GetSelectMarketGsonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String level;
        private String parentid;
        private String indeximgurl;
        private String sname;
        private String fname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getIndeximgurl() {
            return indeximgurl;
        }

        public void setIndeximgurl(String indeximgurl) {
            this.indeximgurl = indeximgurl;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }
    }
}
