package com.mirerio.hei.data.settlement;

/**
 * The order just placed: the serial to pay and the amount.
 */
public class Data {
    private String serial;
    private String sellprice;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSellprice() {
        return sellprice;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }
}
