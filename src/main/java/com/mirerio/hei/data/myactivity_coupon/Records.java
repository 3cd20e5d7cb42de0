/*
 * Holds one element of the records list in this package's Data class, with every value kept as a
 * String. Two fields take underscore keys through SerializedName. All other fields are read from
 * JSON keys that equal their field names exactly, so renaming one of those fields silently stops
 * it from being filled. Nothing here checks or converts values, and a key absent from the JSON
 * leaves its field null. Callers that need a number or a time must parse the text themselves.
 */
package com.mirerio.hei.data.myactivity_coupon;

import com.google.gson.annotations.SerializedName;

public class Records {

    /**
     * The annotation maps the underscore key to the camel-case field. Without it, Gson would look
     * for a key named "baseOrderString".
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * The key string must match the JSON byte for byte, including its spelling, or this field
     * stays null.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * The identifier is kept as text, so two ids compare with equals, not ==.
     */
    private String id;
    private String activeid;
    private String activename;
    /**
     * The JSON key read is "paltformuserid", spelled exactly as the field. A key with any other
     * spelling leaves this null.
     */
    private String paltformuserid;
    private String userid;
    private String farmerid;
    private String name;
    private String activetype;
    private String showtype;
    private String keycode;
    private String channel;
    /**
     * Because the value is a String, checks against it must use equals. For example, a JSON number
     * 1 arrives here as "1", and comparing it to the int 1 will not compile.
     */
    private String status;
    /**
     * Kept as the raw text from the JSON; no date parsing happens here.
     */
    private String confirmtime;
    private String confirmuserid;
    private String startdate;
    private String enddate;
    private String ctime;
    /**
     * Gson stores a JSON number in a String field as its text. For example, 5 arrives as "5", so
     * arithmetic needs an explicit parse first.
     */
    private String value;
    private String memo;
    /**
     * Stored unchanged as received. Nothing in this class checks or builds it.
     */
    private String imgurl;
    /**
     * Like status, this is plain text compared with equals. It is null when the key is absent.
     */
    private String auditstatus;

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

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public String getActiveid() {
        return activeid;
    }

    public void setActivename(String activename) {
        this.activename = activename;
    }

    public String getActivename() {
        return activename;
    }

    public void setPaltformuserid(String paltformuserid) {
        this.paltformuserid = paltformuserid;
    }

    public String getPaltformuserid() {
        return paltformuserid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setActivetype(String activetype) {
        this.activetype = activetype;
    }

    public String getActivetype() {
        return activetype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public String getKeycode() {
        return keycode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmuserid(String confirmuserid) {
        this.confirmuserid = confirmuserid;
    }

    public String getConfirmuserid() {
        return confirmuserid;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setAuditstatus(String auditstatus) {
        this.auditstatus = auditstatus;
    }

    /**
     * Returns null when the reply had no "auditstatus" key, so callers should guard before calling
     * methods on it.
     */
    public String getAuditstatus() {
        return auditstatus;
    }

}
