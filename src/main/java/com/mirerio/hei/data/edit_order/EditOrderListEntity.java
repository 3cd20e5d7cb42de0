package com.mirerio.hei.data.edit_order;

/**
 * One goods row of the order page; every value is display text.
 */
public class EditOrderListEntity {
    private String goodsName;
    private String num;
    private String price;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
