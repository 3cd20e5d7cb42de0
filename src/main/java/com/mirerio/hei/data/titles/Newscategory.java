/*
 * Holds one category record that Gson builds from JSON, usually as an element of the list in
 * Titles. Every field is a String, so numeric values arrive as text, and a list or object value
 * under any key makes the parse fail.
 */
package com.mirerio.hei.data.titles;

import com.google.gson.annotations.SerializedName;

public class Newscategory {
    /**
     * These annotated keys differ from the field names, and Gson matches them exactly as written,
     * including "dynamic_update_fileld".
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * Being a String, buttonList must arrive as a JSON string, number or boolean; a JSON array or
     * object here makes Gson throw while parsing.
     */
    @SerializedName("buttonList")
    private String buttonlist;
    private String categoryid;
    private String categoryname;
    /**
     * Compared as text, "10" sorts before "9", so parse ordernum to a number before ordering
     * categories by it.
     */
    private String ordernum;
    private String picturepath;
    private String client;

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
