package com.mirerio.hei.data.refund;

import java.util.List;

/**
 * Reply of the refund query: the order to refund under entity.
 */
public class RefundBean {
    private boolean opflag;
    private EntityBean entity;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private String shopname;
        private String ordernum;
        private String sentprice;
        private String refundprice;
        private List<Goodorder> goodorder;

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getSentprice() {
            return sentprice;
        }

        public void setSentprice(String sentprice) {
            this.sentprice = sentprice;
        }

        public String getRefundprice() {
            return refundprice;
        }

        public void setRefundprice(String refundprice) {
            this.refundprice = refundprice;
        }

        public List<Goodorder> getGoodorder() {
            return goodorder;
        }

        public void setGoodorder(List<Goodorder> goodorder) {
            this.goodorder = goodorder;
        }
    }
}
