/*
 * Holds the body of an hourly weather reply as Gson binds it. ret_code and hourList reach their
 * fields through SerializedName, while area and areaid bind by their own names.
 */
package com.mirerio.hei.data.weather_24hours;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowapiResBody {
    @SerializedName("ret_code")
    private int retCode;
    private String area;
    private String areaid;
    /**
     * The JSON key has a capital L, so this field keeps binding after a rename only while the
     * annotation stays.
     */
    @SerializedName("hourList")
    private List<Hourlist> hourlist;
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
    public int getRetCode() {
        return retCode;
    }

    public void setArea(String area) {
        this.area = area;
    }
    public String getArea() {
        return area;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
    public String getAreaid() {
        return areaid;
    }

    public void setHourlist(List<Hourlist> hourlist) {
        this.hourlist = hourlist;
    }
    public List<Hourlist> getHourlist() {
        return hourlist;
    }

}
