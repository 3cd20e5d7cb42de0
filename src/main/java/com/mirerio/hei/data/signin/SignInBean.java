/*
 * Gson fills these fields from a JSON object by reflection, matching keys through @SerializedName
 * or, for integral, the field name itself; the getters and setters only read and write the same
 * fields. A key missing from the payload leaves a String or List null and a boolean false, so
 * isOpflag returns false for a response without "opflag".
 */
package com.mirerio.hei.data.signin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignInBean {

    /**
     * With no annotation and Gson's default naming, the key must be exactly "integral", so
     * renaming this field changes which key it reads.
     */
    private String integral;
    @SerializedName("opflag")
    private boolean opflag;
    @SerializedName("nowtime")
    private String nowtime;
    @SerializedName("opmessage")
    private String opmessage;
    @SerializedName("timelist")
    private List<String> timelist;
    /**
     * Matched by the spelling "savefalg", not by the field name; a payload key "saveflag" would
     * leave this false.
     */
    @SerializedName("savefalg")
    private boolean saveFlag;
    @SerializedName("monthtime")
    private String monthTime;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public List<String> getTimelist() {
        return timelist;
    }

    public void setTimelist(List<String> timelist) {
        this.timelist = timelist;
    }


    public boolean getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    public String getMonthTime() {
        return monthTime;
    }

    public void setMonthTime(String monthTime) {
        this.monthTime = monthTime;
    }
}
