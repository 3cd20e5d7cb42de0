package com.mirerio.hei.data.weather_7days;

/**
 * One index entry of the 7-day forecast.
 */
public class WashCar {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

}
