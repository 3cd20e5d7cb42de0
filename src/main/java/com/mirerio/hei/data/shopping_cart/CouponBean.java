package com.mirerio.hei.data.shopping_cart;

/**
 * One goods entry sent to the coupon check, under the keys of GoodToJson: price the original
 * price, discountprice the price paid.
 */
public class CouponBean {
    private String price;
    private String goodid;
    private String goodimg;
    private String discountprice;
    private String status;
    private String count;
    private String shopid;

    public CouponBean(String price, String goodid, String goodimg, String discountprice,
                      String status, String count, String shopid) {
        this.price = price;
        this.goodid = goodid;
        this.goodimg = goodimg;
        this.discountprice = discountprice;
        this.status = status;
        this.count = count;
        this.shopid = shopid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
