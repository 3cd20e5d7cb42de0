/*
 * Maps the data object of a shop-information response into plain String fields, one field per JSON
 * key. Each getter and setter only reads or writes its own field. Nothing is checked or converted,
 * so a key that is absent leaves its field null, and number-like values arrive as text.
 */
package com.mirerio.hei.data.commodity_details_shop_information;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Gson binds the JSON key base_order_string to this camel-case field. Renaming the field keeps
     * that binding, but changing the annotation value breaks it.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Bound to the key dynamic_update_fileld exactly as it is spelled in the annotation. Gson
     * compares key text character for character, so this string must stay as it is for the field
     * to keep receiving its value.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * Fields without an annotation, such as this one and the ones below it, bind to a key spelled
     * exactly like the field. Renaming any of them stops that field from being filled, and no
     * error is raised.
     */
    private String status;
    private String recommendation;
    private String shopname;
    private String address;
    private String account;
    /**
     * Gson name matching is case-sensitive. This lower-case field only receives the key
     * largestsalesShop through the annotation; without it, the key would be skipped and the field
     * would stay null.
     */
    @SerializedName("largestsalesShop")
    private String largestsalesshop;
    private String shopmemo;
    private String img;
    private String shopnum;
    private String sentprice;
    private String corporateuserid;
    private String corporateusername;
    private String shopid;
    /**
     * totalcount, volume and the other number-like fields are held as text. Callers that need a
     * number must parse it, and Integer.parseInt throws NumberFormatException on null or on
     * non-numeric text.
     */
    private String totalcount;
    private String shoptel;
    private String shoplevel;
    private String createtime;
    private String volume;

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

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
    public String getShopid() {
        return shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
    public String getShopname() {
        return shopname;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCreatetime() {
        return createtime;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
    public String getVolume() {
        return volume;
    }

    public void setShopmemo(String shopmemo) {
        this.shopmemo = shopmemo;
    }
    public String getShopmemo() {
        return shopmemo;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }

    public void setShoplevel(String shoplevel) {
        this.shoplevel = shoplevel;
    }
    public String getShoplevel() {
        return shoplevel;
    }

    public void setShoptel(String shoptel) {
        this.shoptel = shoptel;
    }
    public String getShoptel() {
        return shoptel;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }
    public String getRecommendation() {
        return recommendation;
    }

    public void setShopnum(String shopnum) {
        this.shopnum = shopnum;
    }
    public String getShopnum() {
        return shopnum;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public String getImg() {
        return img;
    }

    public void setCorporateuserid(String corporateuserid) {
        this.corporateuserid = corporateuserid;
    }
    public String getCorporateuserid() {
        return corporateuserid;
    }

    public void setSentprice(String sentprice) {
        this.sentprice = sentprice;
    }
    public String getSentprice() {
        return sentprice;
    }

    public void setCorporateusername(String corporateusername) {
        this.corporateusername = corporateusername;
    }
    public String getCorporateusername() {
        return corporateusername;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    public String getAccount() {
        return account;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }
    public String getTotalcount() {
        return totalcount;
    }

    public void setLargestsalesshop(String largestsalesshop) {
        this.largestsalesshop = largestsalesshop;
    }
    public String getLargestsalesshop() {
        return largestsalesshop;
    }

}
