/*
 * Describes one question in a list page, with its asker, an attached answer, media paths, counts
 * and location, all kept as text. It implements Serializable, and since no serialVersionUID is
 * declared the JVM derives one from the class shape, so adding or removing a field makes earlier
 * serialized copies fail to load. Every field is a String with a plain getter and setter, no
 * checks and null as its start value, so numeric and status values must be parsed and null-checked
 * by callers.
 */
package com.mirerio.hei.data.onlinequestion;

import java.io.Serializable;

@SuppressWarnings("all")
public class Records implements Serializable{
    private String headimg;
    /**
     * 被评论人id
     */
    private String bereplayuserid;
    /**
     * 被评论人昵称
     */
    private String bereplayusername;

    /**
     * Kept apart from favour below; each setter touches only its own field, so code that updates
     * one of the pair must update the other itself when both are shown.
     */
    private String favourstatus;

    /**
     * questionid, askerid and askid are three separate text fields; nothing in this class relates
     * them or checks them against each other.
     */
    private String questionid;
    private String questionmemo;
    private String askerid;
    /**
     * asktime, like answertime, is stored as received text with no parsing, so ordering records by
     * it compares characters and matches time order only when the source writes a fixed-width
     * format.
     */
    private String asktime;
    /**
     * Three fixed image slots rather than a list; a question with one picture fills imageone and
     * leaves the other two null or as sent, so each slot needs its own check.
     */
    private String imageone;
    private String imagetwo;
    private String imagethree;
    private String questionstatus;
    /**
     * answermemo and answermome further down are distinct fields with their own accessors; writing
     * one never changes the other.
     */
    private String answermemo;
    private String category;
    private String farmerid;
    private String farmername;
    private String hotquestion;
    private String answerid;
    private String askid;
    private String answeruserid;
    private String answertime;
    private String answermome;
    private String favour;
    private String identity;
    /**
     * Two answer image slots, handled like the three question slots: each is read on its own and
     * may be null.
     */
    private String answerimg;
    private String answerimgtwo;
    private String checkstatus;
    private String nickname;
    private String count;//距离采纳下面显示数量
    /**
     * sharenum and answernum are counts held as text: Integer.parseInt("12") gives 12, while null
     * or an empty string throws NumberFormatException, so parse defensively.
     */
    private String sharenum;
    private String answernum;
    /**
     * province, city, district and address are kept apart; joining them with + turns a null part
     * into the text null, so a province of A with a null city becomes Anull.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String appaccount;
    /**
     * type, forwardtype and videoorimg are codes kept as text; compare them with equals, not ==,
     * since == on strings tests object identity.
     */
    private String type;
    private String forwardtype;
    private String videoorimg;
    /**
     * videopath is set independently of videoorimg, and nothing here keeps the two consistent.
     */
    private String videopath;
    /**
     * 1 采纳 3答案奖
     */
    private String awardstatus;

    public String getVideoorimg() {
        return videoorimg;
    }

    public void setVideoorimg(String videoorimg) {
        this.videoorimg = videoorimg;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getBereplayuserid() {
        return bereplayuserid;
    }

    public void setBereplayuserid(String bereplayuserid) {
        this.bereplayuserid = bereplayuserid;
    }

    public String getBereplayusername() {
        return bereplayusername;
    }

    public void setBereplayusername(String bereplayusername) {
        this.bereplayusername = bereplayusername;
    }

    public String getFavourstatus() {
        return favourstatus;
    }

    public void setFavourstatus(String favourstatus) {
        this.favourstatus = favourstatus;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getQuestionid() {
        return this.questionid;
    }

    public void setQuestionmemo(String questionmemo) {
        this.questionmemo = questionmemo;
    }

    public String getQuestionmemo() {
        return this.questionmemo;
    }

    public void setAskerid(String askerid) {
        this.askerid = askerid;
    }

    public String getAskerid() {
        return this.askerid;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public String getAsktime() {
        return this.asktime;
    }

    public void setImageone(String imageone) {
        this.imageone = imageone;
    }

    public String getImageone() {
        return this.imageone;
    }

    public void setImagetwo(String imagetwo) {
        this.imagetwo = imagetwo;
    }

    public String getImagetwo() {
        return this.imagetwo;
    }

    public void setImagethree(String imagethree) {
        this.imagethree = imagethree;
    }

    public String getImagethree() {
        return this.imagethree;
    }

    public void setQuestionstatus(String questionstatus) {
        this.questionstatus = questionstatus;
    }

    public String getQuestionstatus() {
        return this.questionstatus;
    }

    public void setAnswermemo(String answermemo) {
        this.answermemo = answermemo;
    }

    public String getAnswermemo() {
        return this.answermemo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return this.category;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return this.farmerid;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return this.farmername;
    }

    public void setHotquestion(String hotquestion) {
        this.hotquestion = hotquestion;
    }

    public String getHotquestion() {
        return this.hotquestion;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }

    public String getAnswerid() {
        return this.answerid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public String getAskid() {
        return this.askid;
    }

    public void setAnsweruserid(String answeruserid) {
        this.answeruserid = answeruserid;
    }

    public String getAnsweruserid() {
        return this.answeruserid;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public String getAnswertime() {
        return this.answertime;
    }

    public void setAnswermome(String answermome) {
        this.answermome = answermome;
    }

    public String getAnswermome() {
        return this.answermome;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getFavour() {
        return this.favour;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return this.identity;
    }

    public void setAnswerimg(String answerimg) {
        this.answerimg = answerimg;
    }

    public String getAnswerimg() {
        return this.answerimg;
    }

    public void setAnswerimgtwo(String answerimgtwo) {
        this.answerimgtwo = answerimgtwo;
    }

    public String getAnswerimgtwo() {
        return this.answerimgtwo;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getCheckstatus() {
        return this.checkstatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return this.count;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getSharenum() {
        return this.sharenum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getAnswernum() {
        return this.answernum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return this.province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return this.city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAppaccount(String appaccount) {
        this.appaccount = appaccount;
    }

    public String getAppaccount() {
        return this.appaccount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public String getForwardtype() {
        return forwardtype;
    }

    public void setForwardtype(String forwardtype) {
        this.forwardtype = forwardtype;
    }

    public String getAwardstatus() {
        return awardstatus;
    }

    public void setAwardstatus(String awardstatus) {
        this.awardstatus = awardstatus;
    }
}
