/*
 * Carries one good's shop id, count and good id as text, all set together by the constructor and
 * each replaceable afterwards through its setter; the count stays a string, so any arithmetic must
 * parse it first.
 */
package com.mirerio.hei.data.settle_account;

public class SentPriceBean {

    /**
     * shopid : 1
     * count : 1
     * goodid : 12
     */

    private String shopid;
    private String count;
    private String goodid;

    public SentPriceBean(String shopid, String count, String goodid) {
        this.shopid = shopid;
        this.count = count;
        this.goodid = goodid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }
}
