package com.mirerio.hei.data.uav_pay;

/**
 * The order to pay; payamount in yuan.
 */
public class Entity {
    private String payamount;

    public String getPayamount() {
        return payamount;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }
}
