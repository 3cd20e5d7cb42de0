package com.mirerio.hei.data.news;

/**
 * One news article.
 */
public class Entity {
    private String newstitle;
    private String publishtime;
    private String newscomment;
    private String newscontent;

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

    public String getNewscomment() {
        return newscomment;
    }

    public void setNewscomment(String newscomment) {
        this.newscomment = newscomment;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }
}
