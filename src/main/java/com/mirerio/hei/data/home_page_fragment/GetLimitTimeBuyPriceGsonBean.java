package com.mirerio.hei.data.home_page_fragment;

import java.util.List;

/**
 * Reply of the flash-sale price query.
 */
public class GetLimitTimeBuyPriceGsonBean {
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
            private String discountprice;
            private String price;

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
        }
    }
}
