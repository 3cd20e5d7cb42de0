package com.mirerio.hei.data.weather_24hours;

import com.google.gson.annotations.SerializedName;

/**
 * One hour of the 24-hour forecast; time is the text "yyyyMMddHHmm".
 */
public class Hourlist {
    private String time;
    @SerializedName("weather_code")
    private String weatherCode;
    private String temperature;

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }
    public String getWeatherCode() {
        return weatherCode;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
    public String getTemperature() {
        return temperature;
    }

}
