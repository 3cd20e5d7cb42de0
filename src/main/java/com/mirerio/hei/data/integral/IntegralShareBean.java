/*
 * Holds a Gson-parsed reply with a boolean integarltag and two String fields, integraltype and
 * integral, on top of whatever OpFlagGsonBean declares; the accessors only read and write them.
 */
package com.mirerio.hei.data.integral;

import com.mirerio.hei.http.OpFlagGsonBean;
import com.google.gson.annotations.SerializedName;

public class IntegralShareBean extends OpFlagGsonBean {
    @SerializedName("integarltag")
    private boolean integarltag;
    @SerializedName("integraltype")
    private String integraltype;

    public boolean isIntegarltag() {
        return integarltag;
    }

    public void setIntegarltag(boolean integarltag) {
        this.integarltag = integarltag;
    }

    /**
     * Unannotated, so Gson reads it from the key integral unless a naming policy is set; its place
     * among the methods has no effect.
     */
    private String integral;

    public String getIntegraltype() {
        return integraltype;
    }

    public void setIntegraltype(String integraltype) {
        this.integraltype = integraltype;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
