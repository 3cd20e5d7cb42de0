// Stand-in for the Baidu Location SDK (com.baidu.location, not served on Maven Central; a
// location service with native libraries): plain stand-in.
// A location fix; getLocType() tells a fix (TypeNetWorkLocation) from the failure
// (TypeServerError).
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude;
    private double longitude;
    private String country = "";
    private String province = "";
    private String city = "";
    private String addrStr = "";

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Sets the address parts; the full address is the country, province, city and the rest. */
    public void setAddress(String country, String province, String city, String addrStr) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
    }
}
