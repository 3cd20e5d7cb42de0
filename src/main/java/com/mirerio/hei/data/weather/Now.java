/*
 * Holds the current-condition values that Gson reads from the now key of ShowapiResBody, mostly
 * raw strings plus one nested Aqidetail object. Gson sets the fields by reflection, and a key
 * missing from the JSON leaves its field null.
 */
package com.mirerio.hei.data.weather;

import com.google.gson.annotations.SerializedName;

public class Now{

    /**
     * aqi and sd carry no annotation, so their keys are the field names as written.
     */
    private String aqi;

    /**
     * The JSON key is camel-case aqiDetail while the field is aqidetail; without this annotation
     * the nested object would stay null.
     */
    @SerializedName("aqiDetail")
    private Aqidetail aqidetail;

    private String sd;

    /**
     * A String, so a JSON value of 18 arrives as "18" and must be parsed before any arithmetic.
     */
    private String temperature;

    @SerializedName("temperature_time")
    private String temperatureTime;

    private String weather;

    @SerializedName("weather_code")
    private String weatherCode;

    @SerializedName("weather_pic")
    private String weatherPic;

    @SerializedName("wind_direction")
    private String windDirection;

    @SerializedName("wind_power")
    private String windPower;

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }
    public String getAqi() {
        return aqi;
    }

    public void setAqidetail(Aqidetail aqidetail) {
        this.aqidetail = aqidetail;
    }
    /**
     * Returns the held object itself, not a copy, so changes made through it are seen by later
     * callers.
     */
    public Aqidetail getAqidetail() {
        return aqidetail;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }
    public String getSd() {
        return sd;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
    public String getTemperature() {
        return temperature;
    }

    public void setTemperatureTime(String temperatureTime) {
        this.temperatureTime = temperatureTime;
    }
    public String getTemperatureTime() {
        return temperatureTime;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
    public String getWeather() {
        return weather;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }
    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherPic(String weatherPic) {
        this.weatherPic = weatherPic;
    }
    public String getWeatherPic() {
        return weatherPic;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }
    public String getWindDirection() {
        return windDirection;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }
    public String getWindPower() {
        return windPower;
    }

}
