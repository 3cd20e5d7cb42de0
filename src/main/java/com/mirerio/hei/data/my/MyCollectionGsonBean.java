package com.mirerio.hei.data.my;

import java.util.List;

/**
 * One page of the user's collected goods.
 */
public class MyCollectionGsonBean {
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
            private String goodid;
            private String img;
            private String goodname;
            private String feature;
            private String shopname;
            private String commissionerprice;
            private String discountprice;
            private String price;
            private String collect;

            public String getGoodid() {
                return goodid;
            }

            public void setGoodid(String goodid) {
                this.goodid = goodid;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getCommissionerprice() {
                return commissionerprice;
            }

            public void setCommissionerprice(String commissionerprice) {
                this.commissionerprice = commissionerprice;
            }

            public String getDiscountprice() {
                return discountprice;
            }

            public void setDiscountprice(String discountprice) {
                this.discountprice = discountprice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCollect() {
                return collect;
            }

            public void setCollect(String collect) {
                this.collect = collect;
            }
        }
    }
}
