/*
 * Holds one activity record as Strings, reached from HomeActivityBean through its zlBAppAvtivity
 * key. Three fields use @SerializedName, so Gson maps them to JSON keys that differ from their
 * Java names. The remaining fields map by their field names.
 */
package com.mirerio.hei.data.homefragment;

import com.google.gson.annotations.SerializedName;

public class Zlbappavtivity {

    private String remark;
    private String activityurl;
    private String ishas;
    private String id;
    private String remark1;
    private String ctime;
    private String activityname;
    /**
     * Gson uses the key buttonList for this field; the capital L would not match the field name
     * buttonlist otherwise. The value is kept as one String, and this class does not split it.
     */
    @SerializedName("buttonList")
    private String buttonlist;
    /**
     * Maps the snake_case key dynamic_update_fileld onto this camelCase field.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * Follows the same pattern: the key base_order_string fills baseOrderString.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;

    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }
    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    public void setButtonlist(String buttonlist) {
        this.buttonlist = buttonlist;
    }
    public String getButtonlist() {
        return buttonlist;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setIshas(String ishas) {
        this.ishas = ishas;
    }
    /**
     * Returns the raw String; no conversion to boolean happens here.
     */
    public String getIshas() {
        return ishas;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }
    public String getActivityname() {
        return activityname;
    }

    public void setActivityurl(String activityurl) {
        this.activityurl = activityurl;
    }
    public String getActivityurl() {
        return activityurl;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
    public String getCtime() {
        return ctime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }
    public String getRemark1() {
        return remark1;
    }
}
