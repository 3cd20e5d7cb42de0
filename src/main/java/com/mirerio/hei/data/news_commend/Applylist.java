/*
 * Describes one reply made under an article comment: who wrote it, what it says, the comment and
 * article it belongs to, and the earlier reply and user it answers. Instances sit in the applylist
 * of a Records entry in this package. Every value is a String, counters included, so any numeric
 * parsing falls to the caller. Each accessor only stores or returns its field, with no validation
 * or defaults.
 */
package com.mirerio.hei.data.news_commend;

/**
 * 针对于文章评论的评论
 */

public class Applylist {

    /**
     * replyfarmerid and replyfarmername name the author being answered, and replyid points at the
     * answered comment. Together with commentid and newsid they place the reply in a thread, but
     * nothing here checks that these IDs agree with each other.
     */
    private String replyfarmerid;//被回复评论的用户ID
    private String replyfarmername;//被回复评论的用户名

    private String commentid;
    private String newsid;
    private String replyid;//被回复评论的评论ID

    private String farmerid;
    private String content;
    /**
     * ctime is raw text with no format enforced here, and publishtime below is likewise stored
     * untouched.
     */
    private String ctime;
    /**
     * praise, complaint and top read like counts or flags but are Strings. Convert them with a
     * parser such as Integer.parseInt, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String praise;
    private String complaint;
    private String top;
    private String farmername;
    private String headimg;
    private String newstitle;
    private String publishtime;


    public String getReplyfarmerid() {
        return replyfarmerid;
    }

    public void setReplyfarmerid(String replyfarmerid) {
        this.replyfarmerid = replyfarmerid;
    }

    public String getReplyfarmername() {
        return replyfarmername;
    }

    public void setReplyfarmername(String replyfarmername) {
        this.replyfarmername = replyfarmername;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
