/*
 * Holds one news record read from JSON by Gson, as the sample in the block comment shows, and
 * keeps every value as a String, numeric ones such as ordernum included. Fields with
 * @SerializedName take a JSON key that differs from the Java name, and the rest match their key by
 * field name. Keys with no matching field, for example categoryName or deleteflag in the sample,
 * are skipped during parsing. Each field has a plain setter and getter, with no validation or
 * conversion.
 */
package com.mirerio.hei.data.home_page_fragment;

import com.google.gson.annotations.SerializedName;

/*
 {
    "base_order_string": "istop,publishtime,ordernum,newsid",
    "dynamic_update_fileld": "publishtime",
    "buttonList": "\"ordernum\",\"newscontent\",\"disabledflag\",\"deleteflag\"",
    "newsid": "111",
    "newstitle": "独立学院层次定位再思考",
    "newscontent": "近段时间，有关高校新一轮层次划分让社会各界非常关切。",
    "categoryid": "1",
    "publishtime": "2015-01-02",
    "publisherid": "007",
    "mainimgpath": "uploadfile/20141218\/2014121809481655061297.jpg",
    "isHomePage": "0",
    "ishomepage": "0",
    "istop": "10000",
    "templateid": "003",
    "ordernum": "10000",
    "newsintro": "2014-12-18",
    "categoryName": "111",
    "templateImagePath": "9.gif",
    "disabledflag": "0",
    "deleteflag": "1",
    "graintype": "2",
    "visitnum": "1"
}
 */
public class Records {

    /**
     * The key uses underscores, so it is mapped explicitly onto the camel-case field. The sample
     * value is a comma-separated list of other field names, kept as one String.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;

    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }

    public String getBaseOrderString() {
        return baseOrderString;
    }

    /**
     * Both the key and the field keep the spelling fileld. Renaming one side without the other
     * leaves the field null after parsing.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }

    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    /**
     * The sample value is itself a list of quoted names joined by commas. It is stored raw, and
     * any splitting is left to whoever reads it.
     */
    @SerializedName("buttonList")
    private String buttonlist;

    public void setButtonlist(String buttonlist) {
        this.buttonlist = buttonlist;
    }

    public String getButtonlist() {
        return buttonlist;
    }

    /**
     * Fields from here on without an annotation are matched by Gson to a key of the same name, so
     * renaming a field silently stops it from being filled.
     */
    private String newsid;

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getNewsid() {
        return newsid;
    }

    private String newstitle;

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getNewstitle() {
        return newstitle;
    }

    private String newscontent;

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getNewscontent() {
        return newscontent;
    }

    private String categoryid;

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryid() {
        return categoryid;
    }

    /**
     * Kept as the sample's date text rather than as a date type, so Gson accepts whatever format
     * the server sends and callers parse it themselves.
     */
    private String publishtime;

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    private String publisherid;

    public void setPublisherid(String publisherid) {
        this.publisherid = publisherid;
    }

    public String getPublisherid() {
        return publisherid;
    }

    /**
     * The sample holds a relative path with no scheme or host. It is stored as received, so any
     * base address must be added by the code that loads the image.
     */
    private String mainimgpath;

    public void setMainimgpath(String mainimgpath) {
        this.mainimgpath = mainimgpath;
    }

    public String getMainimgpath() {
        return mainimgpath;
    }

    /**
     * Only the key isHomePage fills this field. The lowercase ishomepage key that also appears in
     * the sample matches no serialized name and is dropped.
     */
    @SerializedName("isHomePage")
    private String ishomepage;

    public void setIshomepage(String ishomepage) {
        this.ishomepage = ishomepage;
    }

    public String getIshomepage() {
        return ishomepage;
    }

    /**
     * In the sample, istop carries the same kind of value as ordernum, and both are named in
     * base_order_string. Compared as Strings they order by text, so "9" sorts after "10000";
     * compare them as numbers only after parsing.
     */
    private String istop;

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getIstop() {
        return istop;
    }

    private String templateid;

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getTemplateid() {
        return templateid;
    }

    private String ordernum;

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    private String newsintro;

    public void setNewsintro(String newsintro) {
        this.newsintro = newsintro;
    }

    public String getNewsintro() {
        return newsintro;
    }

    private String graintype;

    public void setGraintype(String graintype) {
        this.graintype = graintype;
    }

    public String getGraintype() {
        return graintype;
    }

    /**
     * Stored as text like every other counter here, so it must be parsed before any arithmetic,
     * such as adding one visit.
     */
    private String visitnum;

    public void setVisitnum(String visitnum) {
        this.visitnum = visitnum;
    }

    public String getVisitnum() {
        return visitnum;
    }

}
