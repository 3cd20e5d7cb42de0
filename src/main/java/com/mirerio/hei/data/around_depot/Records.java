package com.mirerio.hei.data.around_depot;

import java.io.Serializable;

/**
 * One depot; every value is kept as the text received, distance and gps included.
 */
public class Records implements Serializable {
    private String depotname;
    private String distance;
    private String sf;
    private String mb;
    private String tel;
    private String province;
    private String city;
    private String depotaddress;
    private String indicativeprice;
    private String depotid;
    private String gpsx;
    private String gpsy;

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

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDepotaddress() {
        return depotaddress;
    }

    public void setDepotaddress(String depotaddress) {
        this.depotaddress = depotaddress;
    }

    public String getIndicativeprice() {
        return indicativeprice;
    }

    public void setIndicativeprice(String indicativeprice) {
        this.indicativeprice = indicativeprice;
    }

    public String getDepotid() {
        return depotid;
    }

    public void setDepotid(String depotid) {
        this.depotid = depotid;
    }

    public String getGpsx() {
        return gpsx;
    }

    public void setGpsx(String gpsx) {
        this.gpsx = gpsx;
    }

    public String getGpsy() {
        return gpsy;
    }

    public void setGpsy(String gpsy) {
        this.gpsy = gpsy;
    }
}
