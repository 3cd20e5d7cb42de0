package com.mirerio.hei.data.weather_7days;

import com.google.gson.annotations.SerializedName;

/**
 * Today's entry of the 7-day forecast; unlike the later days it carries the index block.
 */
public class F1 {
    @SerializedName("air_press")
    private String airPress;
    private String day;
    @SerializedName("day_air_temperature")
    private String dayAirTemperature;
    private Index index;
    private String jiangshui;
    @SerializedName("night_air_temperature")
    private String nightAirTemperature;
    @SerializedName("sun_begin_end")
    private String sunBeginEnd;
    private String weekday;

    public void setAirPress(String airPress) {
        this.airPress = airPress;
    }
    public String getAirPress() {
        return airPress;
    }

    public void setDay(String day) {
        this.day = day;
    }
    public String getDay() {
        return day;
    }

    public void setDayAirTemperature(String dayAirTemperature) {
        this.dayAirTemperature = dayAirTemperature;
    }
    public String getDayAirTemperature() {
        return dayAirTemperature;
    }

    public void setIndex(Index index) {
        this.index = index;
    }
    public Index getIndex() {
        return index;
    }

    public void setJiangshui(String jiangshui) {
        this.jiangshui = jiangshui;
    }
    public String getJiangshui() {
        return jiangshui;
    }

    public void setNightAirTemperature(String nightAirTemperature) {
        this.nightAirTemperature = nightAirTemperature;
    }
    public String getNightAirTemperature() {
        return nightAirTemperature;
    }

    public void setSunBeginEnd(String sunBeginEnd) {
        this.sunBeginEnd = sunBeginEnd;
    }
    public String getSunBeginEnd() {
        return sunBeginEnd;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
    public String getWeekday() {
        return weekday;
    }

}
