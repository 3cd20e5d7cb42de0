package com.mirerio.hei.data.commodity_details_top;

import java.util.List;

/**
 * Reply of the shop's customer service list; one is picked at random for the chat.
 */
public class ShopServicetBean {
    private boolean opflag;
    private List<ListBean> list;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String farmerid;
        private String managername;

        public String getFarmerid() {
            return farmerid;
        }

        public void setFarmerid(String farmerid) {
            this.farmerid = farmerid;
        }

        public String getManagername() {
            return managername;
        }

        public void setManagername(String managername) {
            this.managername = managername;
        }
    }
}
