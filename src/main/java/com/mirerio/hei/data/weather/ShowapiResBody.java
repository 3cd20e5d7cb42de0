/*
 * Groups the parts of a response body that Gson maps from JSON: a Cityinfo object, three blocks
 * typed F1, F2 and F3, the current values in Now, and a return code and time kept as strings.
 */
package com.mirerio.hei.data.weather;

import com.google.gson.annotations.SerializedName;
import com.mirerio.hei.data.weather_7days.Cityinfo;

public class ShowapiResBody {

    /**
     * The annotation maps the camel-case key cityInfo onto the lower-case field; without it the
     * field would stay null.
     */
    @SerializedName("cityInfo")
    private Cityinfo cityinfo;

    /**
     * f1, f2 and f3 take their keys from the field names.
     */
    private F1 f1;

    private F2 f2;

    private F3 f3;

    private Now now;

    @SerializedName("ret_code")
    private String retCode;

    private String time;

    public void setCityinfo(Cityinfo cityinfo) {
        this.cityinfo = cityinfo;
    }
    public Cityinfo getCityinfo() {
        return cityinfo;
    }

    public void setF1(F1 f1) {
        this.f1 = f1;
    }
    public F1 getF1() {
        return f1;
    }

    public void setF2(F2 f2) {
        this.f2 = f2;
    }
    public F2 getF2() {
        return f2;
    }

    public void setF3(F3 f3) {
        this.f3 = f3;
    }
    public F3 getF3() {
        return f3;
    }

    public void setNow(Now now) {
        this.now = now;
    }
    public Now getNow() {
        return now;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
    public String getRetCode() {
        return retCode;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

}
