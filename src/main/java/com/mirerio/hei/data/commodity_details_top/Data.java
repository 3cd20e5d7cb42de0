/*
 * Maps the goods object of a detail response into plain String fields. Flags, counts, prices,
 * goods-type keys, image paths and shop references are all kept as text, and each accessor passes
 * its value through unchanged. Two fields get their JSON keys from @SerializedName; every other
 * field binds to a key with its own exact name. A key that is absent leaves its field null.
 */
package com.mirerio.hei.data.commodity_details_top;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Held as text, so the check must compare strings, for example "1".equals(getIsstop()). Using
     * == against "1" compares references, and calling getIsstop().equals(...) throws when the
     * value is null.
     */
    private String isstop;//	商品下架：0否，1是
    private String messages;//	系统公告
    private String goodsprovince;//	隶属省份
    private String goodscity;//	隶属城市

    /**
     * Gson fills this field from the key base_order_string. The same key appears in the other Data
     * class and in Goodspicentity, so a change to the key must be made in each class that declares
     * it.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Bound to the key dynamic_update_fileld exactly as it is spelled here. Gson matching is exact
     * and case-sensitive, so this annotation string must not be altered.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * From this field down, every field has no annotation and binds by its own name. Renaming one
     * of them means its key is no longer read, and no error is raised.
     */
    private String volume;
    private String recommendation;
    private String shopid;
    private String goodsid;
    /**
     * count, succcount and lastcount are number-like text. Arithmetic on them needs parsing first,
     * and Integer.parseInt throws NumberFormatException on null, on an empty string or on a value
     * such as "3.0".
     */
    private String count;
    private String status;
    /**
     * goodtypes, goodtypef and goodtypet are three separate keys. Each is bound and returned on
     * its own, and none of them is derived from another.
     */
    private String goodtypes;
    private String goodname;
    private String goodmemo;
    private String goodmemoimg;
    private String img;
    private String createtime;
    private String goodtypef;
    private String succcount;
    /**
     * price and discountprice are strings, so String.compareTo orders them character by character.
     * For example, "9.5".compareTo("10.0") is positive because '9' sorts after '1'. Convert them,
     * for example with new BigDecimal(price), before comparing or doing sums.
     */
    private String price;
    private String goodtypet;
    private String discountprice;
    private String groupon;
    private String grouponurl;
    private String collect;
    private String feature;
    private String attachimgpath;
    private String largestsalesgoods;
    private String lastcount;
    private String shopname;
    private String activitygoodsid;
    /**
     * content, centtime and commissionerprice may be absent. Their getters return the stored
     * value, null included, with no fallback, so callers must handle null themselves.
     */
    private String content;//	（可能空）	商品简介
    private String centtime;//	（可能空）	保存时间
    private String commissionerprice;//	（可能空）	佣金

    /**
     * The accessors are not in the same order as the fields. Gson reads and writes the fields
     * directly, so neither accessor order nor accessor names have any effect on JSON mapping.
     */
    public String getIsstop() {
        return isstop;
    }

    public void setIsstop(String isstop) {
        this.isstop = isstop;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getGoodsprovince() {
        return goodsprovince;
    }

    public void setGoodsprovince(String goodsprovince) {
        this.goodsprovince = goodsprovince;
    }

    public String getGoodscity() {
        return goodscity;
    }

    public void setGoodscity(String goodscity) {
        this.goodscity = goodscity;
    }

    public String getCenttime() {
        return centtime;
    }

    public void setCenttime(String centtime) {
        this.centtime = centtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommissionerprice() {
        return commissionerprice;
    }

    public void setCommissionerprice(String commissionerprice) {
        this.commissionerprice = commissionerprice;
    }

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

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodtypef(String goodtypef) {
        this.goodtypef = goodtypef;
    }

    public String getGoodtypef() {
        return goodtypef;
    }

    public void setGoodtypes(String goodtypes) {
        this.goodtypes = goodtypes;
    }

    public String getGoodtypes() {
        return goodtypes;
    }

    public void setGoodtypet(String goodtypet) {
        this.goodtypet = goodtypet;
    }

    public String getGoodtypet() {
        return goodtypet;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodmemo(String goodmemo) {
        this.goodmemo = goodmemo;
    }

    public String getGoodmemo() {
        return goodmemo;
    }

    public void setGoodmemoimg(String goodmemoimg) {
        this.goodmemoimg = goodmemoimg;
    }

    public String getGoodmemoimg() {
        return goodmemoimg;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setSucccount(String succcount) {
        this.succcount = succcount;
    }

    public String getSucccount() {
        return succcount;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

    public void setGroupon(String groupon) {
        this.groupon = groupon;
    }

    public String getGroupon() {
        return groupon;
    }

    public void setGrouponurl(String grouponurl) {
        this.grouponurl = grouponurl;
    }

    public String getGrouponurl() {
        return grouponurl;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getCollect() {
        return collect;
    }

    public void setAttachimgpath(String attachimgpath) {
        this.attachimgpath = attachimgpath;
    }

    public String getAttachimgpath() {
        return attachimgpath;
    }

    public void setLargestsalesgoods(String largestsalesgoods) {
        this.largestsalesgoods = largestsalesgoods;
    }

    public String getLargestsalesgoods() {
        return largestsalesgoods;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopname() {
        return shopname;
    }

    public void setActivitygoodsid(String activitygoodsid) {
        this.activitygoodsid = activitygoodsid;
    }

    public String getActivitygoodsid() {
        return activitygoodsid;
    }

}
