/*
 * Represents one top-level comment on an article together with its replies, as listed in the
 * records of Commentlist. Besides the text, author and counters, it carries praise state, reward
 * state, a list form of the publish time and a list of Applylist replies. All scalar values are
 * Strings and no accessor checks anything, so a field that was never filled reads as null.
 */
package com.mirerio.hei.data.news_commend;

import java.util.List;

/**
 * 针对于文章的评论
 */

public class Records {


    private String commentid;
    private String newsid;
    private String replyid;//正常情况下必为0

    private String farmerid;
    private String content;
    private String ctime;
    private String praise;
    private String complaint;
    private String top;
    private String farmername;
    private String headimg;
    private String newstitle;
    private String publishtime;

    //点赞是否有
    private String isPraise;
    //时间转换list
    private List<String> publishtimelong;

    //回复评论列表
    private List<Applylist> applylist;

    //点赞后是否已发放奖励
    private String awardstatus;

    /**
     * isPraise is a String rather than a boolean, so compare it as text; null means the value was
     * absent.
     */
    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * publishtimelong holds time as a list of strings next to the single publishtime string. The
     * list may be null or empty, and its element order is not defined here.
     */
    public List<String> getPublishtimelong() {
        return publishtimelong;
    }

    public void setPublishtimelong(List<String> publishtimelong) {
        this.publishtimelong = publishtimelong;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPraise() {
        return praise;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getTop() {
        return top;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * through getApplylist.
     */
    public void setApplylist(List<Applylist> applylist) {
        this.applylist = applylist;
    }

    public List<Applylist> getApplylist() {
        return applylist;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    /**
     * awardstatus is a String kept beside isPraise, and nothing in this class ties the two
     * together.
     */
    public String getAwardstatus() {
        return awardstatus;
    }

    public void setAwardstatus(String awardstatus) {
        this.awardstatus = awardstatus;
    }
}
