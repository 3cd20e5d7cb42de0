package com.mirerio.hei.data.my;

import java.util.List;

/**
 * One order row of the order lists, with its goods rows in childData.
 */
public class PendingPaymentGroupEntity {
    private String orderId;
    private String orderNum;
    private String serial;
    private String shopId;
    private String shopName;
    private String goodsNum;
    private String allPrice;
    private String sellPrice;
    private String sentprice;
    private String coupon;
    private String delivergoodstype;
    private String createTime;
    private String orderState;
    private String orderState1;
    private String returnsalsebutton;
    private boolean checkBox;
    private List<PendingPaymentChildEntity> childData;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSentprice() {
        return sentprice;
    }

    public void setSentprice(String sentprice) {
        this.sentprice = sentprice;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDelivergoodstype() {
        return delivergoodstype;
    }

    public void setDelivergoodstype(String delivergoodstype) {
        this.delivergoodstype = delivergoodstype;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderState1() {
        return orderState1;
    }

    public void setOrderState1(String orderState1) {
        this.orderState1 = orderState1;
    }

    public String getReturnsalsebutton() {
        return returnsalsebutton;
    }

    public void setReturnsalsebutton(String returnsalsebutton) {
        this.returnsalsebutton = returnsalsebutton;
    }

    public boolean getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public List<PendingPaymentChildEntity> getChildData() {
        return childData;
    }

    public void setChildData(List<PendingPaymentChildEntity> childData) {
        this.childData = childData;
    }

    public static class PendingPaymentChildEntity {
        private String orderId;
        private String orderGoodId;
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String goodsNum;
        private String feature;
        private String goodsPrice;
        private String discountPrice;
        private String bbsStatus;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderGoodId() {
            return orderGoodId;
        }

        public void setOrderGoodId(String orderGoodId) {
            this.orderGoodId = orderGoodId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getBbsStatus() {
            return bbsStatus;
        }

        public void setBbsStatus(String bbsStatus) {
            this.bbsStatus = bbsStatus;
        }
    }
}
