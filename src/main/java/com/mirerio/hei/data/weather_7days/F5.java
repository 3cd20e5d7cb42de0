package com.mirerio.hei.data.weather_7days;

import com.google.gson.annotations.SerializedName;

/**
 * One later day of the 7-day forecast, bound through ShowapiResBody's f5 field.
 */
public class F5 {
    @SerializedName("day_air_temperature")
    private String dayAirTemperature;
    @SerializedName("day_weather_pic")
    private String dayWeatherPic;
    @SerializedName("night_air_temperature")
    private String nightAirTemperature;
    private String weekday;

    public void setDayAirTemperature(String dayAirTemperature) {
        this.dayAirTemperature = dayAirTemperature;
    }
    public String getDayAirTemperature() {
        return dayAirTemperature;
    }

    public void setDayWeatherPic(String dayWeatherPic) {
        this.dayWeatherPic = dayWeatherPic;
    }
    public String getDayWeatherPic() {
        return dayWeatherPic;
    }

    public void setNightAirTemperature(String nightAirTemperature) {
        this.nightAirTemperature = nightAirTemperature;
    }
    public String getNightAirTemperature() {
        return nightAirTemperature;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
    public String getWeekday() {
        return weekday;
    }

}
