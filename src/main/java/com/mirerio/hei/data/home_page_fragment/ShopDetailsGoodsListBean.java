package com.mirerio.hei.data.home_page_fragment;

import java.util.List;

/**
 * One page of a shop's goods.
 */
public class ShopDetailsGoodsListBean {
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
            private String goodsid;
            private String recommendation;
            private String img;
            private String goodname;
            private String pageview;
            private String commissionerprice;
            private String discountprice;
            private String volume;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getRecommendation() {
                return recommendation;
            }

            public void setRecommendation(String recommendation) {
                this.recommendation = recommendation;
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

            public String getPageview() {
                return pageview;
            }

            public void setPageview(String pageview) {
                this.pageview = pageview;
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

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
