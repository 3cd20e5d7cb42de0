/*
 * Wraps the result of an article-comment query: a boolean flag, a message, a comment count and a
 * Commentlist page. It only stores and returns these values, and a missing opflag reads as false.
 */
package com.mirerio.hei.data.news_commend;

/**
 * *******内分享网站 具体文章评论********
 */

public class NewsCommendBean {


    private boolean opflag;
    /**
     * commentcount is a String held apart from the page's totalcount, and nothing here keeps the
     * two equal.
     */
    private String commentcount;
    private Commentlist commentlist;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentlist(Commentlist commentlist) {
        this.commentlist = commentlist;
    }

    public Commentlist getCommentlist() {
        return commentlist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
