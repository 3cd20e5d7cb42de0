package com.mirerio.hei.data.weather_7days;

/**
 * One index entry of the 7-day forecast; nothing reads its values.
 */
public class Aqi {

}
