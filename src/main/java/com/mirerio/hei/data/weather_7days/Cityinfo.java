/*
 * Carries the cityInfo object of the seven-day reply as plain string fields, each with a bare
 * getter and setter that do no checks or conversions.
 */
package com.mirerio.hei.data.weather_7days;

/**
 * With no SerializedName annotations, Gson matches each JSON key to a field of exactly the same
 * name. Renaming any field, such as c10, leaves it null after parsing with no error. Declaration
 * order does not matter to that matching.
 */
public class Cityinfo {
    private String c9;
    private String c10;
    private String c11;
    private String c6;
    private String c7;
    private String c4;
    private String c5;
    private String c2;
    /**
     * Latitude is kept as text, so a caller that needs a number must parse it and cope with null
     * when the key is absent.
     */
    private String latitude;
    private String c3;
    private String c12;
    /**
     * Longitude follows the same rule as latitude: it is text only, callers parse it, and it is
     * null if the key is missing.
     */
    private String longitude;
    private String c15;
    private String c8;
    private String c17;
    private String c16;
    private String c1;
    /**
     * Every setter stores the given reference as it is, so null or empty strings pass through
     * unchanged.
     */
    public void setC9(String c9) {
        this.c9 = c9;
    }
    public String getC9() {
        return c9;
    }
    public void setC10(String c10) {
        this.c10 = c10;
    }
    public String getC10() {
        return c10;
    }
    public void setC11(String c11) {
        this.c11 = c11;
    }
    public String getC11() {
        return c11;
    }
    public void setC6(String c6) {
        this.c6 = c6;
    }
    public String getC6() {
        return c6;
    }
    public void setC7(String c7) {
        this.c7 = c7;
    }
    public String getC7() {
        return c7;
    }
    public void setC4(String c4) {
        this.c4 = c4;
    }
    public String getC4() {
        return c4;
    }
    public void setC5(String c5) {
        this.c5 = c5;
    }
    public String getC5() {
        return c5;
    }
    public void setC2(String c2) {
        this.c2 = c2;
    }
    public String getC2() {
        return c2;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLatitude() {
        return latitude;
    }
    public void setC3(String c3) {
        this.c3 = c3;
    }
    public String getC3() {
        return c3;
    }
    public void setC12(String c12) {
        this.c12 = c12;
    }
    public String getC12() {
        return c12;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setC15(String c15) {
        this.c15 = c15;
    }
    public String getC15() {
        return c15;
    }
    public void setC8(String c8) {
        this.c8 = c8;
    }
    public String getC8() {
        return c8;
    }
    public void setC17(String c17) {
        this.c17 = c17;
    }
    public String getC17() {
        return c17;
    }
    public void setC16(String c16) {
        this.c16 = c16;
    }
    public String getC16() {
        return c16;
    }
    public void setC1(String c1) {
        this.c1 = c1;
    }
    public String getC1() {
        return c1;
    }

}
