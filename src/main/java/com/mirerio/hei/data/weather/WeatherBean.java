/*
 * Top-level object that Gson reads a whole response into: a result code and error text as strings,
 * and the nested ShowapiResBody carrying the data. Callers reach that data by chaining
 * getShowapiResBody() down to getNow() or getF1() through getF3().
 */
package com.mirerio.hei.data.weather;

import com.google.gson.annotations.SerializedName;

/**
 * 天气
 */
public class WeatherBean  {

    @SerializedName("showapi_res_code")
    private String showapiResCode;

    @SerializedName("showapi_res_error")
    private String showapiResError;

    /**
     * Null when the body key is missing, so chained getters need a check first.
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
