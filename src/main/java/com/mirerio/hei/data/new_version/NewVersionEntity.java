/*
 * Holds the details inside NewVersion, each as a String. It must implement Serializable because
 * NewVersion holds it as a field. Otherwise, serializing a NewVersion would throw
 * NotSerializableException. Every field has an explicit SerializedName, so renaming a Java field
 * does not change which JSON key fills it.
 */
package com.mirerio.hei.data.new_version;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewVersionEntity implements Serializable {

    /**
     * Because this is a String, comparing codes as text misorders them: "10" sorts before "9".
     * Convert to a number before deciding which code is larger.
     */
    @SerializedName("newAPKCode")
    private String newapkcode;
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Stored as received; nothing here validates the text.
     */
    @SerializedName("newAPKURL")
    private String newapkurl;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    @SerializedName("appid")
    private String appid;
    /**
     * Kept as raw text with no date parsing.
     */
    @SerializedName("newAPKUploadTime")
    private String newapkuploadtime;
    @SerializedName("newAPKContent")
    private String newapkcontent;
    /**
     * Kept as text. Arithmetic on it needs a parse first, and parsing null throws.
     */
    @SerializedName("newAPKSize")
    private String newapksize;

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

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setNewapkcontent(String newapkcontent) {
        this.newapkcontent = newapkcontent;
    }

    public String getNewapkcontent() {
        return newapkcontent;
    }

    public void setNewapkcode(String newapkcode) {
        this.newapkcode = newapkcode;
    }

    public String getNewapkcode() {
        return newapkcode;
    }

    public void setNewapksize(String newapksize) {
        this.newapksize = newapksize;
    }

    public String getNewapksize() {
        return newapksize;
    }

    public void setNewapkuploadtime(String newapkuploadtime) {
        this.newapkuploadtime = newapkuploadtime;
    }

    public String getNewapkuploadtime() {
        return newapkuploadtime;
    }

    public void setNewapkurl(String newapkurl) {
        this.newapkurl = newapkurl;
    }

    public String getNewapkurl() {
        return newapkurl;
    }

}
