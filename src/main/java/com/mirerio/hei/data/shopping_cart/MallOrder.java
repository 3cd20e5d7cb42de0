package com.mirerio.hei.data.shopping_cart;

import java.util.List;

/**
 * Reply of an unpaid order for the checkout page: the first record holds the address, the coupon,
 * the delivery and its goods.
 */
public class MallOrder {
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
            private String ordernum;
            private String createtime;
            private String pricetime;
            private String sendtime;
            private String shopid;
            private String shopname;
            private String sellprice;
            private String sentprice;
            private String delivergoodstype;
            private String couponid;
            private String coupon;
            private String orderaddress;
            private String contactsuser;
            private String contactstel;
            private String address;
            private String province;
            private String city;
            private String county;
            private List<GoodorderBean> goodorder;

            public String getOrdernum() {
                return ordernum;
            }

            public void setOrdernum(String ordernum) {
                this.ordernum = ordernum;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getPricetime() {
                return pricetime;
            }

            public void setPricetime(String pricetime) {
                this.pricetime = pricetime;
            }

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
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

            public String getDelivergoodstype() {
                return delivergoodstype;
            }

            public void setDelivergoodstype(String delivergoodstype) {
                this.delivergoodstype = delivergoodstype;
            }

            public String getCouponid() {
                return couponid;
            }

            public void setCouponid(String couponid) {
                this.couponid = couponid;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }

            public String getOrderaddress() {
                return orderaddress;
            }

            public void setOrderaddress(String orderaddress) {
                this.orderaddress = orderaddress;
            }

            public String getContactsuser() {
                return contactsuser;
            }

            public void setContactsuser(String contactsuser) {
                this.contactsuser = contactsuser;
            }

            public String getContactstel() {
                return contactstel;
            }

            public void setContactstel(String contactstel) {
                this.contactstel = contactstel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public List<GoodorderBean> getGoodorder() {
                return goodorder;
            }

            public void setGoodorder(List<GoodorderBean> goodorder) {
                this.goodorder = goodorder;
            }

            public static class GoodorderBean {
                private String goodid;
                private String goodname;
                private String feature;
                private String img;
                private String price;
                private String discountprice;
                private String gcount;
                private String shopid;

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

                public String getShopid() {
                    return shopid;
                }

                public void setShopid(String shopid) {
                    this.shopid = shopid;
                }
            }
        }
    }
}
