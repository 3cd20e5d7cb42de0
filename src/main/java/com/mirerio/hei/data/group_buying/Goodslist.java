/*
 * Holds one goods entry in String fields, each with a getter and setter, carrying the same field
 * set as Chemicaarea; GroupBuyingBean keeps a List of these under goodslist. Nothing is converted
 * or checked. Prices, counts and times reach callers as the raw text that was set, or null if
 * never set.
 */
package com.mirerio.hei.data.group_buying;

public class Goodslist {
    /**
     * groupid and goodsid are separate keys and nothing links them, so an entry may carry one
     * without the other.
     */
    private String groupid;
    private String goodsid;
    private String goodname;
    private String goodmemo;
    private String volume;
    /**
     * lastcount is text and is never decremented here, so keeping it current is up to whoever sets
     * it.
     */
    private String lastcount;
    private String goodimg;
    private String feature;
    /**
     * Both prices are strings with no ordering rule: originalprice "10" and groupprice "12" are
     * stored exactly so.
     */
    private String originalprice;
    private String groupprice;
    private String limitperson;
    private String endtime;
    /**
     * grouptag and goodtype accept any text, including empty strings.
     */
    private String grouptag;
    private String goodtype;
    /**
     * sname and svalue are independent; setting one does not clear or fill the other.
     */
    private String sname;
    private String svalue;
    /**
     * stime, etime and endtime are held apart, with no format enforced and no check that one
     * precedes another.
     */
    private String stime;
    private String etime;

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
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

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setGroupprice(String groupprice) {
        this.groupprice = groupprice;
    }

    public String getGroupprice() {
        return groupprice;
    }

    public void setLimitperson(String limitperson) {
        this.limitperson = limitperson;
    }

    public String getLimitperson() {
        return limitperson;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setGrouptag(String grouptag) {
        this.grouptag = grouptag;
    }

    public String getGrouptag() {
        return grouptag;
    }

    public void setGoodtype(String goodtype) {
        this.goodtype = goodtype;
    }

    public String getGoodtype() {
        return goodtype;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSname() {
        return sname;
    }

    public void setSvalue(String svalue) {
        this.svalue = svalue;
    }

    public String getSvalue() {
        return svalue;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStime() {
        return stime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }
}
