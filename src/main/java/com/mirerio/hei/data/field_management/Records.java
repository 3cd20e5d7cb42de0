/*
 * Gson model for one category entry: an id, name, order number, picture path, client and two
 * strings bound to snake_case keys, all held as text.
 */
package com.mirerio.hei.data.field_management;

import com.google.gson.annotations.SerializedName;

public class Records {

    private String categoryid;
    private String categoryname;
    /**
     * Kept as a String, unlike Grainlist.ordernum, so Gson reads a JSON number or text here alike,
     * and sorting by it compares text, putting "10" before "9".
     */
    private String ordernum;
    private String picturepath;
    private String client;
    /**
     * The keys base_order_string and dynamic_update_fileld must match the JSON exactly, while the
     * Java field names are free to change.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;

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

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setPicturepath(String picturepath) {
        this.picturepath = picturepath;
    }

    public String getPicturepath() {
        return picturepath;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getClient() {
        return client;
    }

}
