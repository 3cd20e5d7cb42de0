/*
 * Wraps a whole seven-day reply: the outer result code and error text, both kept as strings, and
 * the parsed body. The three snake-case JSON keys reach the camel-case fields only through their
 * SerializedName annotations.
 */
package com.mirerio.hei.data.weather_7days;

import com.google.gson.annotations.SerializedName;

public class WeatherDay {
    @SerializedName("showapi_res_code")
    private String showapiResCode;
    @SerializedName("showapi_res_error")
    private String showapiResError;
    /**
     * The body stays null when the reply has no showapi_res_body key, so code that reads into it
     * without a check would throw.
     */
    @SerializedName("showapi_res_body")
    private ShowapiResBody showapiResBody;

    public void setShowapiResCode(String showapiResCode) {
        this.showapiResCode = showapiResCode;
    }
    public String getShowapiResCode() {
        return showapiResCode;
    }

    public void setShowapiResError(String showapiResError) {
        this.showapiResError = showapiResError;
    }
    public String getShowapiResError() {
        return showapiResError;
    }

    public void setShowapiResBody(ShowapiResBody showapiResBody) {
        this.showapiResBody = showapiResBody;
    }
    public ShowapiResBody getShowapiResBody() {
        return showapiResBody;
    }

}
