package com.mirerio.hei.data.weather_24hours;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level envelope of the 24-hour response.
 */
public class WeatherHour {
    @SerializedName("showapi_res_body")
    private ShowapiResBody showapiResBody;

    public void setShowapiResBody(ShowapiResBody showapiResBody) {
        this.showapiResBody = showapiResBody;
    }
    public ShowapiResBody getShowapiResBody() {
        return showapiResBody;
    }

}
