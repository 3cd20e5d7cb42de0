/*
 * Summarizes one shop's part of an order: shop id, sale and original totals, item count, user id
 * and order status, plus a sent price and delivery type that default to "0". Balance fills one per
 * shop, with the sale subtotal as sellprice and the original subtotal as totalprice.
 */
package com.mirerio.hei.data.shopping_cart;

public class ShopToJson {


    /**
     * shopid : 1
     * sellprice : 100
     * count : 5
     * totalprice : 500
     * userid : 11111
     * orderstatus : 1
     * sentprice : 送货费
     * delivergoodstype : 送货方式
     */



    private String shopid;

    private String sellprice;

    private String count;

    private String totalprice;

    private String userid;

    private String orderstatus;

    /**
     * Neither constructor sets these two, so they stay "0" until their setters run.
     */
    private String sentprice="0" ;

    private String delivergoodstype="0";


    /**
     * The accessors say ShopId while the field is shopid; a field-based serializer such as Gson
     * writes it as shopid.
     */
    public String getShopId() {
        return shopid;
    }

    public void setShopId(String shopId) {
        this.shopid = shopId;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public ShopToJson() {
    }

    public ShopToJson(String shopId, String sellprice, String count, String totalprice, String userid,
                      String orderstatus) {
        this.userid=userid;
        this.orderstatus=orderstatus;
        this.totalprice=totalprice;
        this.sellprice=sellprice;
        this.count=count;
        this.shopid=shopId;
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

    /**
     * Equality uses shop id and count only, so two summaries of shop "1" with count "5" are equal
     * even when their prices differ; hashCode concatenates the same two strings to stay
     * consistent.
     */
    @Override
    public boolean equals(Object obj) {
        ShopToJson s = (ShopToJson) obj;
        return this.shopid.equals(s.shopid) && this.count.equals(s.count);
    }

    @Override
    public int hashCode() {
        String in = shopid + count;
        return in.hashCode();
    }

}
