/*
 * Describes one picture record from a goods-detail response's picture list. It holds a picture
 * path, its own id, the goodsid of the goods it belongs to and an upload date, all as Strings
 * filled by Gson field binding.
 */
package com.mirerio.hei.data.commodity_details_top;

import com.google.gson.annotations.SerializedName;

public class Goodspicentity {

    /**
     * This uses the same two annotated keys as the Data classes. A change to either key therefore
     * has to be made in every class that declares it.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String picpath;
    private String id;
    private String goodsid;
    /**
     * Kept as raw text with no date parsing. Sorting records by this field orders them lexically,
     * which only matches time order if every value shares one fixed-width format.
     */
    private String uploaddate;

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

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
    public String getGoodsid() {
        return goodsid;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }
    public String getPicpath() {
        return picpath;
    }

    public void setUploaddate(String uploaddate) {
        this.uploaddate = uploaddate;
    }
    public String getUploaddate() {
        return uploaddate;
    }

}
