/*
 * Gson model for one news item: ids for the item, its category, publisher and template, a title,
 * intro, content, main image path, two publish-time strings, a visit number, an order number and
 * three is-prefixed strings. Every value, numbers included, is held as a String and passed through
 * the accessors unchanged, so callers parse or compare the text themselves.
 */
package com.mirerio.hei.data.field_management_new;

import com.google.gson.annotations.SerializedName;

public class Records {

    private String newsintro;
    /**
     * istop, ispush and ishomepage are Strings, not booleans, so Gson stores a JSON string, number
     * or boolean here as its text and no truth test is applied.
     */
    private String istop;
    /**
     * publishtime and publishtimelong are separate strings, and nothing in this class keeps them
     * consistent with each other.
     */
    private String publishtime;
    private String newsid;
    /**
     * visitnum stays text, so incrementing or summing it requires parsing first.
     */
    private String visitnum;
    private String publishtimelong;
    private String templateid;
    private String ispush;
    private String graintype;
    /**
     * Bound to the JSON key isHomePage, while istop and ispush carry no annotation.
     */
    @SerializedName("isHomePage")
    private String ishomepage;
    /**
     * Both snake_case keys must match the JSON exactly; as in the other Records class, only the
     * annotation value matters for binding.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String publisherid;
    /**
     * Held as a String like the other Records class, so ordering by it compares text: "10" comes
     * before "9".
     */
    private String ordernum;
    private String categoryid;
    private String newstitle;
    private String mainimgpath;
    /**
     * newscontent is stored as received, with no trimming, escaping or length limit applied in
     * this class.
     */
    private String newscontent;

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

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublisherid(String publisherid) {
        this.publisherid = publisherid;
    }

    public String getPublisherid() {
        return publisherid;
    }

    public void setMainimgpath(String mainimgpath) {
        this.mainimgpath = mainimgpath;
    }

    public String getMainimgpath() {
        return mainimgpath;
    }

    public void setIshomepage(String ishomepage) {
        this.ishomepage = ishomepage;
    }

    public String getIshomepage() {
        return ishomepage;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getIstop() {
        return istop;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setNewsintro(String newsintro) {
        this.newsintro = newsintro;
    }

    public String getNewsintro() {
        return newsintro;
    }

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }

    public String getVisitnum() {
        return visitnum;
    }

    public void setPublishtimelong(String publishtimelong) {
        this.publishtimelong = publishtimelong;
    }

    public String getPublishtimelong() {
        return publishtimelong;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public String getIspush() {
        return ispush;
    }

    public void setGraintype(String graintype) {
        this.graintype = graintype;
    }

    public String getGraintype() {
        return graintype;
    }

}
