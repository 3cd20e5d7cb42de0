/*
 * Holds the body of a seven-day weather reply, which Gson fills from matching JSON keys: city
 * details, a time string, a now object, slots f1 to f7 and a return code.
 */
package com.mirerio.hei.data.weather_7days;

import com.google.gson.annotations.SerializedName;
import com.mirerio.hei.data.weather.F2;
import com.mirerio.hei.data.weather.F3;
import com.mirerio.hei.data.weather.Now;

public class ShowapiResBody {
    private F1 f1;
    /**
     * The key cityInfo differs in case from the field name, so the annotation is what binds it.
     */
    @SerializedName("cityInfo")
    private Cityinfo cityinfo;
    private String time;
    private Now now;
    /**
     * f2, f3 and now use types from the weather package, while the other slots use types from this
     * package.
     */
    private F3 f3;
    private F2 f2;
    private F4 f4;
    private F5 f5;
    /**
     * Here ret_code binds to a String, unlike the int in the hourly reply body, so checks of this
     * code must compare text.
     */
    @SerializedName("ret_code")
    private String retCode;
    private F6 f6;
    private F7 f7;

    public void setF1(F1 f1) {
        this.f1 = f1;
    }
    public F1 getF1() {
        return f1;
    }

    public void setCityinfo(Cityinfo cityinfo) {
        this.cityinfo = cityinfo;
    }
    public Cityinfo getCityinfo() {
        return cityinfo;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setNow(Now now) {
        this.now = now;
    }
    public Now getNow() {
        return now;
    }

    public void setF3(F3 f3) {
        this.f3 = f3;
    }
    public F3 getF3() {
        return f3;
    }

    public void setF2(F2 f2) {
        this.f2 = f2;
    }
    public F2 getF2() {
        return f2;
    }

    public void setF4(F4 f4) {
        this.f4 = f4;
    }
    public F4 getF4() {
        return f4;
    }

    public void setF5(F5 f5) {
        this.f5 = f5;
    }
    public F5 getF5() {
        return f5;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
    public String getRetCode() {
        return retCode;
    }

    public void setF6(F6 f6) {
        this.f6 = f6;
    }
    public F6 getF6() {
        return f6;
    }

    public void setF7(F7 f7) {
        this.f7 = f7;
    }
    public F7 getF7() {
        return f7;
    }

}
