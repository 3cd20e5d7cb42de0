package com.mirerio.hei.data.shopping_cart;

import java.io.Serializable;

/**
 * One goods entry of the cart; prices and counts are kept as text. changeCount holds a count typed
 * in before it is saved.
 */
public class Good implements Serializable {
    private boolean goodIsCheck;
    private String goodId;
    private String logo;
    private String name;
    private String memo;
    private String price;
    private String originalPrice;
    private String commissionerPrice;
    private String count;
    private String changeCount;
    private String isactivity;

    public boolean isGoodIsCheck() {
        return goodIsCheck;
    }

    public void setGoodIsCheck(boolean goodIsCheck) {
        this.goodIsCheck = goodIsCheck;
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

    public String getChangeCount() {
        return changeCount;
    }

    public void setChangeCount(String changeCount) {
        this.changeCount = changeCount;
    }

    public String getIsactivity() {
        return isactivity;
    }

    public void setIsactivity(String isactivity) {
        this.isactivity = isactivity;
    }
}
