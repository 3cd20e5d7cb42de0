/*
 * Describes one good as submitted with an order: shop, good, count, original and sale prices,
 * image, activity marker and status, all as text. Equality and hashing use only the shop id and
 * good id, so hash-based collections treat entries for the same good in the same shop as one,
 * whatever their count or price.
 */
package com.mirerio.hei.data.shopping_cart;

public class GoodToJson {

    /**
     * status : 0
     * discountprice : 售价
     * count : 数量
     * price : 原价
     * goodid : 商品id
     */


    /**
     * status : 0
     * discountprice : 33
     * count : 1
     * goodid : b5f5250b8cbb45ec949e26ddf5890ece
     * price : 33
     * shopid : 1133
     * goodimg : 图片
     * isactivity : 0
     */

    private String status;
    private String shopid;
    private String discountprice;
    private String price;
    private String count;
    private String goodid;
    private String goodimg;
    private String isactivity;




    public String getGoodimg() {
        return goodimg;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }



    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }



    public String getIsactivity() {
        return isactivity;
    }

    public void setIsactivity(String isactivity) {
        this.isactivity = isactivity;
    }

    /**
     * Entries for shop "1" and good "12" are equal even if one has count "2" and the other count
     * "5".
     */
    @Override
    public boolean equals(Object obj) {
        GoodToJson s = (GoodToJson) obj;
        return this.shopid.equals(s.shopid) && this.goodid.equals(s.goodid);
    }

    @Override
    public int hashCode() {
        // Concatenating the two ids keeps hashing consistent with equals; distinct pairs can still
        // collide, e.g. "1"+"12" and "11"+"2" both hash the text "112".
        String in = shopid + goodid;
        return in.hashCode();
    }

    /**
     * Mind the argument order: price comes before count and discountprice after it, unlike the
     * field order.
     */
    public GoodToJson(String shopid,String price ,String count ,String discountprice , String goodid,
                      String status,String goodimg, String isactivity) {
        this.status = status ;
        this.shopid=shopid;
        this.discountprice = discountprice;
        this.price = price;
        this.count = count ;
        this.goodid=goodid;
        this.goodimg=goodimg;
        this.isactivity=isactivity;
    }
    /**
     * Leaves every field null until the setters fill it.
     */
    public GoodToJson() {
    }

}
