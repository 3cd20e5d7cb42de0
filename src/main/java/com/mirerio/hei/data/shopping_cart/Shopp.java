package com.mirerio.hei.data.shopping_cart;

import java.io.Serializable;
import java.util.List;

/**
 * One shop of the cart with its goods. Two shops are equal when their shop ids are, so that a
 * list of cart entries can be reduced to one shop each.
 */
public class Shopp implements Serializable {
    private String shopId;
    private String name;
    private boolean shoppIsCheck;
    private List<Good> goods;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShoppIsCheck() {
        return shoppIsCheck;
    }

    public void setShoppIsCheck(boolean shoppIsCheck) {
        this.shoppIsCheck = shoppIsCheck;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Shopp)) return false;
        Shopp shopp = (Shopp) o;
        return shopId != null ? shopId.equals(shopp.shopId) : shopp.shopId == null;
    }

    @Override
    public int hashCode() {
        return shopId != null ? shopId.hashCode() : 0;
    }
}
