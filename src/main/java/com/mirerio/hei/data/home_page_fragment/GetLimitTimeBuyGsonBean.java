package com.mirerio.hei.data.home_page_fragment;

import java.util.List;

/**
 * Reply of the flash-sale activity query; only the first activity is used.
 */
public class GetLimitTimeBuyGsonBean {
    private List<ZlMallActivitylistBean> zlMallActivitylist;

    public List<ZlMallActivitylistBean> getZlMallActivitylist() {
        return zlMallActivitylist;
    }

    public void setZlMallActivitylist(List<ZlMallActivitylistBean> zlMallActivitylist) {
        this.zlMallActivitylist = zlMallActivitylist;
    }

    public static class ZlMallActivitylistBean {
        private String id;
        private String isstart;
        private String activitystarttime;
        private String activityendtime;
        private String activitypicurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsstart() {
            return isstart;
        }

        public void setIsstart(String isstart) {
            this.isstart = isstart;
        }

        public String getActivitystarttime() {
            return activitystarttime;
        }

        public void setActivitystarttime(String activitystarttime) {
            this.activitystarttime = activitystarttime;
        }

        public String getActivityendtime() {
            return activityendtime;
        }

        public void setActivityendtime(String activityendtime) {
            this.activityendtime = activityendtime;
        }

        public String getActivitypicurl() {
            return activitypicurl;
        }

        public void setActivitypicurl(String activitypicurl) {
            this.activitypicurl = activitypicurl;
        }
    }
}
