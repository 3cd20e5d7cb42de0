package com.mirerio.hei.data.home_page_fragment;

/**
 * One recommended shop shown on the home page.
 */
public class ShopRecommendedEntity {
    private String shopId;
    private String imgUrl;
    private String title;
    private String msg;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
