/*
 * Wraps a classification response holding two lists, one of Filterlist and one of Category
 * entries, next to the opflag result and opmessage text. Both lists start null, and the getters
 * return the stored list objects themselves, so callers should check for null and note that edits
 * through a returned list reach this bean.
 */
package com.mirerio.hei.data.onlinequestion;

import java.util.List;

/**
 * 分类
 */
@SuppressWarnings("all")
public class TypeDataBean {

    private boolean opflag;

    private List<Filterlist> filterlist;

    private List<Category> category;

    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return this.opflag;
    }

    public void setFilterlist(List<Filterlist> filterlist) {
        this.filterlist = filterlist;
    }

    public List<Filterlist> getFilterlist() {
        return this.filterlist;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public List<Category> getCategory() {
        return this.category;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return this.opmessage;
    }

}
