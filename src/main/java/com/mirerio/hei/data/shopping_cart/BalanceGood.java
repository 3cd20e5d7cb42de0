package com.mirerio.hei.data.shopping_cart;

import java.math.BigDecimal;

/**
 * One goods row of the checkout page. The first row of a shop has top set; the last has bottom set
 * and carries the shop's totals, coupon and delivery.
 */
public class BalanceGood {
    private String goodId;
    private String logo;
    private String name;
    private String memo;
    private String price;
    private String originalPrice;
    private String commissionerPrice;
    private String count;
    private String shopId;
    private String shopName;
    private boolean top;
    private boolean bottom;
    private int collectNum;
    private BigDecimal collectPrice;
    private BigDecimal collectOriginalPrice;
    private String couponId;
    private String couponName;
    private BigDecimal couponPrice;
    private int sentType;
    private BigDecimal sentPrice;

    public BalanceGood() {
    }

    /**
     * A row taken from an order's goods: the price paid goes into price and commissionerPrice,
     * the list price into originalPrice, the spec into memo and the picture into logo.
     */
    public BalanceGood(String price, String count, String commissionerPrice, String originalPrice,
                       String shopId, String shopName, String goodId, String name, String memo,
                       String logo) {
        this.price = price;
        this.count = count;
        this.commissionerPrice = commissionerPrice;
        this.originalPrice = originalPrice;
        this.shopId = shopId;
        this.shopName = shopName;
        this.goodId = goodId;
        this.name = name;
        this.memo = memo;
        this.logo = logo;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCommissionerPrice() {
        return commissionerPrice;
    }

    public void setCommissionerPrice(String commissionerPrice) {
        this.commissionerPrice = commissionerPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public BigDecimal getCollectPrice() {
        return collectPrice;
    }

    public void setCollectPrice(BigDecimal collectPrice) {
        this.collectPrice = collectPrice;
    }

    public BigDecimal getCollectOriginalPrice() {
        return collectOriginalPrice;
    }

    public void setCollectOriginalPrice(BigDecimal collectOriginalPrice) {
        this.collectOriginalPrice = collectOriginalPrice;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public BigDecimal getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(BigDecimal couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getSentType() {
        return sentType;
    }

    public void setSentType(int sentType) {
        this.sentType = sentType;
    }

    public BigDecimal getSentPrice() {
        return sentPrice;
    }

    public void setSentPrice(BigDecimal sentPrice) {
        this.sentPrice = sentPrice;
    }
}
