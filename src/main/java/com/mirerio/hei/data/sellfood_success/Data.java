package com.mirerio.hei.data.sellfood_success;

/**
 * The grain order placed: the depot to bring it to and the order's status ("-1", "0", ...).
 */
public class Data {
    private String depotname;
    private String distance;
    private String tel;
    private String orderstatus;

    public String getDepotname() {
        return depotname;
    }

    public void setDepotname(String depotname) {
        this.depotname = depotname;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }
}
