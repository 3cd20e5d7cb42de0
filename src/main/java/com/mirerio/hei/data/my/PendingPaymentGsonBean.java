package com.mirerio.hei.data.my;

import java.util.List;

/**
 * One page of the user's orders, each with its goods.
 */
public class PendingPaymentGsonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String orderid;
            private String ordernum;
            private String serial;
            private String shopid;
            private String shopname;
            private String count;
            private String totalprice;
            private String sellprice;
            private String sentprice;
            private String coupon;
            private String delivergoodstype;
            private String createtime;
            private String orderstatus;
            private String orderstatusname;
            private String returnsalsebutton;
            private List<GoodorderBean> goodorder;

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            public String getSellprice() {
                return sellprice;
            }

            public void setSellprice(String sellprice) {
                this.sellprice = sellprice;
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

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getOrderstatus() {
                return orderstatus;
            }

            public void setOrderstatus(String orderstatus) {
                this.orderstatus = orderstatus;
            }

            public String getOrderstatusname() {
                return orderstatusname;
            }

            public void setOrderstatusname(String orderstatusname) {
                this.orderstatusname = orderstatusname;
            }

            public String getReturnsalsebutton() {
                return returnsalsebutton;
            }

            public void setReturnsalsebutton(String returnsalsebutton) {
                this.returnsalsebutton = returnsalsebutton;
            }

            public List<GoodorderBean> getGoodorder() {
                return goodorder;
            }

            public void setGoodorder(List<GoodorderBean> goodorder) {
                this.goodorder = goodorder;
            }

            public static class GoodorderBean {
                private String orderid;
                private String ordergoodid;
                private String goodid;
                private String goodname;
                private String feature;
                private String memo;
                private String img;
                private String price;
                private String discountprice;
                private String gcount;
                private String bbsstatus;

                public String getOrderid() {
                    return orderid;
                }

                public void setOrderid(String orderid) {
                    this.orderid = orderid;
                }

                public String getOrdergoodid() {
                    return ordergoodid;
                }

                public void setOrdergoodid(String ordergoodid) {
                    this.ordergoodid = ordergoodid;
                }

                public String getGoodid() {
                    return goodid;
                }

                public void setGoodid(String goodid) {
                    this.goodid = goodid;
                }

                public String getGoodname() {
                    return goodname;
                }

                public void setGoodname(String goodname) {
                    this.goodname = goodname;
                }

                public String getFeature() {
                    return feature;
                }

                public void setFeature(String feature) {
                    this.feature = feature;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getDiscountprice() {
                    return discountprice;
                }

                public void setDiscountprice(String discountprice) {
                    this.discountprice = discountprice;
                }

                public String getGcount() {
                    return gcount;
                }

                public void setGcount(String gcount) {
                    this.gcount = gcount;
                }

                public String getBbsstatus() {
                    return bbsstatus;
                }

                public void setBbsstatus(String bbsstatus) {
                    this.bbsstatus = bbsstatus;
                }
            }
        }
    }
}
