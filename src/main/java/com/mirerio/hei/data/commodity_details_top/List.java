/*
 * Holds one record of shop, manager, farmer and location values as unvalidated Strings with plain
 * accessors. Because the class is named List, any file in this package that writes a bare List
 * gets this class rather than java.util.List. CommodityDetailsTop avoids this by spelling out
 * java.util.List in full.
 */
package com.mirerio.hei.data.commodity_details_top;

/**
 * In a file of this package, a single-type import of java.util.List shadows this class. Such a
 * file can then reach this class only through its fully qualified name.
 */
public class List {

    private String shopid;
    private String managerid;
    private String managername;
    /**
     * createtime, like every field here, is stored as text exactly as given. The getters return it
     * unchanged, or null if it was never set.
     */
    private String createtime;
    private String managertel;
    private String farmerid;
    private String cardid;
    private String province;
    private String district;
    private String city;

    public void setManagerid(String managerid) {
        this.managerid = managerid;
    }

    public String getManagerid() {
        return managerid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagertel(String managertel) {
        this.managertel = managertel;
    }

    public String getManagertel() {
        return managertel;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

}
