/*
 * Describes one row in the paged list held by Data: a question or an answer, flattened into one
 * object. A row carries question text and images, answer text and images, review and hot markers,
 * counters, region, avatar and, for a reply, the user being answered. Its fields largely match
 * Entity but add bereplayuserid, bereplayusername, headimg and gradeanswer. Every field is a
 * String and every accessor only stores or returns it, so absent values read as null and callers
 * parse or compare codes themselves.
 */
package com.mirerio.hei.data.online_question_net_friend;

/**
 * 负责records
 */

public class Records {

    /**
     * type is text, so a check like "1".equals(getType()) keeps working when the field is null,
     * while getType().equals("1") would throw NullPointerException.
     */
    private String type;//此次提问业务编号：1-说一说，2-农事问答
    private String appaccount;//应用账号

    /**
     * questionid and askid further down are separate fields that both hold a question ID, and
     * setting one does not fill the other.
     */
    private String questionid;//问题ID
    private String questionmemo;//问题内容
    private String askerid;//农户ID
    private String asktime;//问题时间
    /**
     * A row has up to three question images, and each unused slot is null.
     */
    private String imageone;
    private String imagetwo;
    private String imagethree;
    private String questionstatus;//问题状态
    /**
     * answermemo and answermome are two different fields with almost the same name, and each has
     * its own accessors and JSON key.
     */
    private String answermemo;//回复内容
    private String category;//问题分类ID
    private String farmerid;//农户ID
    private String farmername;//农户昵称

    private String hotquestion;//是否为热点问题的数值（0：否，1：是）

    private String answerid;//回复ID
    private String askid;//问题ID
    private String answeruserid;//回复人ID
    private String answertime;//回复时间
    private String answermome;//回复内容

    /**
     * favour, count, sharenum and answernum are counts held as text. To total two of them, parse
     * each: "3" and "5" give 8. Guard against null first, because Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String favour;//喜欢数量
    /**
     * identity is stored as text with no mapping in this class, so compare it as a string rather
     * than parsing it.
     */
    private String identity;//回复者的身份
    private String answerimg;//回复图片1
    private String answerimgtwo;//回复图片2
    /**
     * A check such as "1".equals(getCheckstatus()) selects approved rows and returns false for a
     * null status.
     */
    private String checkstatus;//审核状态（0：未审核，1审核成功，2 审核失败）
    private String nickname;//农户昵称

    private String count;//数量
    private String sharenum;//被分享次数
    private String answernum;//被回复次数


    /**
     * bereplayuserid and bereplayusername describe the user a reply answers. When a row answers no
     * one they may be null, so check them before display.
     */
    private String bereplayuserid;//被回复人ID
    private String bereplayusername;//被回复人昵称
    //提问所在地区

    private String province;
    /**
     * The region is split across province, city, district and address with no combined form. To
     * show one line, join them and skip any nulls.
     */
    private String city;
    private String district;
    private String address;

    /**
     * headimg is plain text that nothing here resolves or validates.
     */
    private String headimg;//用户头像

    /**
     * gradeanswer is kept as text, so ordering rows by it needs numeric parsing; plain string
     * order would put "10" before "9".
     */
    private String gradeanswer;//回复者的评分

    /**
     * Accessors for the fields added beyond Entity come first. The rest follow in roughly field
     * order, with type, appaccount and gradeanswer at the end.
     */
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

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionmemo(String questionmemo) {
        this.questionmemo = questionmemo;
    }

    public String getQuestionmemo() {
        return questionmemo;
    }

    public void setAskerid(String askerid) {
        this.askerid = askerid;
    }

    public String getAskerid() {
        return askerid;
    }

    public void setAsktime(String asktime) {
        this.asktime = asktime;
    }

    public String getAsktime() {
        return asktime;
    }

    public void setImageone(String imageone) {
        this.imageone = imageone;
    }

    public String getImageone() {
        return imageone;
    }

    public void setImagetwo(String imagetwo) {
        this.imagetwo = imagetwo;
    }

    public String getImagetwo() {
        return imagetwo;
    }

    public void setImagethree(String imagethree) {
        this.imagethree = imagethree;
    }

    public String getImagethree() {
        return imagethree;
    }

    public void setQuestionstatus(String questionstatus) {
        this.questionstatus = questionstatus;
    }

    public String getQuestionstatus() {
        return questionstatus;
    }

    public void setAnswermemo(String answermemo) {
        this.answermemo = answermemo;
    }

    public String getAnswermemo() {
        return answermemo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setHotquestion(String hotquestion) {
        this.hotquestion = hotquestion;
    }

    public String getHotquestion() {
        return hotquestion;
    }

    public void setAnswerid(String answerid) {
        this.answerid = answerid;
    }

    public String getAnswerid() {
        return answerid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public String getAskid() {
        return askid;
    }

    public void setAnsweruserid(String answeruserid) {
        this.answeruserid = answeruserid;
    }

    public String getAnsweruserid() {
        return answeruserid;
    }

    public void setAnswertime(String answertime) {
        this.answertime = answertime;
    }

    public String getAnswertime() {
        return answertime;
    }

    public void setAnswermome(String answermome) {
        this.answermome = answermome;
    }

    public String getAnswermome() {
        return answermome;
    }

    public void setFavour(String favour) {
        this.favour = favour;
    }

    public String getFavour() {
        return favour;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setAnswerimg(String answerimg) {
        this.answerimg = answerimg;
    }

    public String getAnswerimg() {
        return answerimg;
    }

    public void setAnswerimgtwo(String answerimgtwo) {
        this.answerimgtwo = answerimgtwo;
    }

    public String getAnswerimgtwo() {
        return answerimgtwo;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setAppaccount(String appaccount) {
        this.appaccount = appaccount;
    }

    public String getAppaccount() {
        return appaccount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * getGradeanswer returns null when no grade was set for the row.
     */
    public String getGradeanswer() {
        return gradeanswer;
    }

    public void setGradeanswer(String gradeanswer) {
        this.gradeanswer = gradeanswer;
    }
}
