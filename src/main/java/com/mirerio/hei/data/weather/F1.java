/*
 * Holds one block of values that Gson reads from JSON, with every value kept as a String exactly
 * as it arrived. Gson fills the private fields by reflection after using the implicit no-argument
 * constructor, so parsing never calls the setters; the getters are how callers read the values
 * afterwards. ShowapiResBody keeps one instance under its f1 key, next to F2 and F3, which declare
 * the same fields but share no supertype with this class.
 */
package com.mirerio.hei.data.weather;

import com.google.gson.annotations.SerializedName;

public class F1{

    @SerializedName("air_press")
    private String airPress;

    /**
     * With no annotation, Gson under its default naming reads the key spelled like the field, so
     * renaming day, jiangshui, weekday or ziwaixian changes which key is matched.
     */
    private String day;

    /**
     * Temperatures stay text: a JSON number such as 23 is read as "23", and a caller doing
     * arithmetic must parse it, where Integer.parseInt throws NumberFormatException on null or
     * non-digit text.
     */
    @SerializedName("day_air_temperature")
    private String dayAirTemperature;

    @SerializedName("day_weather")
    private String dayWeather;

    /**
     * A code sent as the JSON string "01" keeps its leading zero here, which an int field would
     * turn into 1.
     */
    @SerializedName("day_weather_code")
    private String dayWeatherCode;

    @SerializedName("day_weather_pic")
    private String dayWeatherPic;

    @SerializedName("day_wind_direction")
    private String dayWindDirection;

    @SerializedName("day_wind_power")
    private String dayWindPower;

    private String jiangshui;

    @SerializedName("night_air_temperature")
    private String nightAirTemperature;

    @SerializedName("night_weather")
    private String nightWeather;

    @SerializedName("night_weather_code")
    private String nightWeatherCode;

    @SerializedName("night_weather_pic")
    private String nightWeatherPic;

    @SerializedName("night_wind_direction")
    private String nightWindDirection;

    @SerializedName("night_wind_power")
    private String nightWindPower;

    /**
     * Arrives as a single string; nothing in this class splits it into separate parts.
     */
    @SerializedName("sun_begin_end")
    private String sunBeginEnd;

    private String weekday;

    private String ziwaixian;

    /**
     * Each setter and getter only assigns or returns the field, with no checks, so a null or
     * malformed value passes straight through.
     */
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

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }
    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeatherCode(String dayWeatherCode) {
        this.dayWeatherCode = dayWeatherCode;
    }
    public String getDayWeatherCode() {
        return dayWeatherCode;
    }

    public void setDayWeatherPic(String dayWeatherPic) {
        this.dayWeatherPic = dayWeatherPic;
    }
    public String getDayWeatherPic() {
        return dayWeatherPic;
    }

    public void setDayWindDirection(String dayWindDirection) {
        this.dayWindDirection = dayWindDirection;
    }
    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public void setDayWindPower(String dayWindPower) {
        this.dayWindPower = dayWindPower;
    }
    public String getDayWindPower() {
        return dayWindPower;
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

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }
    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeatherCode(String nightWeatherCode) {
        this.nightWeatherCode = nightWeatherCode;
    }
    public String getNightWeatherCode() {
        return nightWeatherCode;
    }

    public void setNightWeatherPic(String nightWeatherPic) {
        this.nightWeatherPic = nightWeatherPic;
    }
    public String getNightWeatherPic() {
        return nightWeatherPic;
    }

    public void setNightWindDirection(String nightWindDirection) {
        this.nightWindDirection = nightWindDirection;
    }
    public String getNightWindDirection() {
        return nightWindDirection;
    }

    public void setNightWindPower(String nightWindPower) {
        this.nightWindPower = nightWindPower;
    }
    public String getNightWindPower() {
        return nightWindPower;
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

    public void setZiwaixian(String ziwaixian) {
        this.ziwaixian = ziwaixian;
    }
    public String getZiwaixian() {
        return ziwaixian;
    }

}
