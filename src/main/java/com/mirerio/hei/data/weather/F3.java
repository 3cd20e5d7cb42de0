/*
 * Holds a third block of string values that Gson maps from JSON under the f3 key of
 * ShowapiResBody, declaring the same fields as F1 and F2 in a separate class. Every field is a
 * String, so numbers in the JSON arrive as their text. Gson writes the fields by reflection after
 * the implicit no-argument constructor and never goes through the setters, which serve only other
 * code, as the getters do.
 */
package com.mirerio.hei.data.weather;

import com.google.gson.annotations.SerializedName;

public class F3 {
    /**
     * Because of this annotation the JSON key air_press lands in airPress; a key absent from the
     * payload leaves the field null.
     */
    @SerializedName("air_press")
    private String airPress;

    /**
     * Unannotated fields such as day are matched by their exact field name under Gson's default
     * naming.
     */
    private String day;

    /**
     * A temperature of 31 in the JSON is stored as "31"; comparing two such strings orders them as
     * text, so "9" sorts after "31".
     */
    @SerializedName("day_air_temperature")
    private String dayAirTemperature;

    @SerializedName("day_weather")
    private String dayWeather;

    @SerializedName("day_weather_code")
    private String dayWeatherCode;

    @SerializedName("day_weather_pic")
    private String dayWeatherPic;

    @SerializedName("day_wind_direction")
    private String dayWindDirection;

    @SerializedName("day_wind_power")
    private String dayWindPower;

    /**
     * Stored as received, with no check on its content.
     */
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
     * One raw string; any split into parts is left to the caller.
     */
    @SerializedName("sun_begin_end")
    private String sunBeginEnd;

    private String weekday;

    private String ziwaixian;

    /**
     * Accessors neither copy, trim nor validate, so whatever string or null a caller passes is
     * what later getters return.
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

    /**
     * Adding a field here needs an annotation or a matching name plus accessors, and F1 and F2 do
     * not gain it.
     */
    public void setZiwaixian(String ziwaixian) {
        this.ziwaixian = ziwaixian;
    }
    public String getZiwaixian() {
        return ziwaixian;
    }

}
