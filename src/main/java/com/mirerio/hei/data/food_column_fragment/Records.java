/*
 * Holds one entry of the records list in Data, with every value, times and counts included, kept
 * as a String. Only four fields carry @SerializedName. The rest bind by their own lower-case
 * names, so renaming an unannotated field changes the JSON key it reads.
 */
package com.mirerio.hei.data.food_column_fragment;

import com.google.gson.annotations.SerializedName;

public class Records {
    private String newsid;
    private String newstitle;
    private String newscontent;
    private String categoryid;
    /**
     * publishtime and visitnum are plain strings and are not parsed here. Any date handling or
     * arithmetic falls to the caller, which must also cope with null when the key was missing.
     */
    private String publishtime;
    private String publisherid;
    private String mainimgpath;
    /**
     * Bound from the key isHomePage. The value stays a String, so tests on it compare text rather
     * than booleans.
     */
    @SerializedName("isHomePage")
    private String ishomepage;
    /**
     * Unlike ishomepage, istop has no annotation, so its key is the lower-case istop.
     */
    private String istop;
    private String templateid;
    private String ordernum;
    private String newsintro;
    private String graintype;
    private String visitnum;
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * The annotation string must match the server key letter for letter, spelling included; the
     * Java field name can change without affecting binding.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * buttonlist is typed as a String, not a collection, so callers receive it as one text value.
     */
    @SerializedName("buttonList")
    private String buttonlist;
    /**
     * newscomment has no annotation and binds to the key "newscomment"; its accessors sit apart
     * from the others but behave the same way.
     */
    private String newscomment;

    public String getNewscomment() {
        return newscomment;
    }

    public void setNewscomment(String newscomment) {
        this.newscomment = newscomment;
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

    public void setButtonlist(String buttonlist) {
        this.buttonlist = buttonlist;
    }

    public String getButtonlist() {
        return buttonlist;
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

    public void setGraintype(String graintype) {
        this.graintype = graintype;
    }

    public String getGraintype() {
        return graintype;
    }

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }

    public String getVisitnum() {
        return visitnum;
    }
}
