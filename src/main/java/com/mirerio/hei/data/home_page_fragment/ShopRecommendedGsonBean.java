package com.mirerio.hei.data.home_page_fragment;

import java.util.List;

/**
 * Reply of the recommended-shops query.
 */
public class ShopRecommendedGsonBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String shopid;
            private String img;
            private String shopname;
            private String totalcount;

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getTotalcount() {
                return totalcount;
            }

            public void setTotalcount(String totalcount) {
                this.totalcount = totalcount;
            }
        }
    }
}
