/*
 * Groups the index entries of the seven-day reply, one nested object per JSON key. Gson binds each
 * of them, and each is exposed through a plain getter and setter.
 */
package com.mirerio.hei.data.weather_7days;

import com.google.gson.annotations.SerializedName;

public class Index {
    private Aqi aqi;
    /**
     * The JSON key is wash_car, and this annotation maps it to the camel-case field, which would
     * stay null without it.
     */
    @SerializedName("wash_car")
    private WashCar washCar;
    private Cold cold;
    private Travel travel;
    private Clothes clothes;
    private Uv uv;

    public void setCold(Cold cold) {
        this.cold = cold;
    }
    public Cold getCold() {
        return cold;
    }

    public void setClothes(Clothes clothes) {
        this.clothes = clothes;
    }
    public Clothes getClothes() {
        return clothes;
    }

    public void setUv(Uv uv) {
        this.uv = uv;
    }
    public Uv getUv() {
        return uv;
    }

    public void setAqi(Aqi aqi) {
        this.aqi = aqi;
    }
    public Aqi getAqi() {
        return aqi;
    }

    public void setWashCar(WashCar washCar) {
        this.washCar = washCar;
    }
    public WashCar getWashCar() {
        return washCar;
    }

    public void setTravel(Travel travel) {
        this.travel = travel;
    }
    public Travel getTravel() {
        return travel;
    }

}
