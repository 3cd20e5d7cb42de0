package com.mirerio.hei.data.weather;

/**
 * Air quality detail, bound through Now's aqiDetail field. Values stay Strings as received.
 */
public class Aqidetail {

    private String aqi;

    private String quality;

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }
    public String getAqi() {
        return aqi;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
    public String getQuality() {
        return quality;
    }

}
