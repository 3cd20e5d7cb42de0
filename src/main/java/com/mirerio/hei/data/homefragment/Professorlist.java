/*
 * Holds one professor entry as a bean of String fields: the same seventeen as Contentlist, from id
 * through contentlist, plus farmerid in place of Contentlist's fields ending in new. Each setter
 * stores its argument unchecked and each getter returns it, so unset fields read as null. No list
 * of this type appears in the other classes here.
 */
package com.mirerio.hei.data.homefragment;

public class Professorlist {

    private String id;
    private String titleid;
    private String stairtitle;
    private String secondtitle;
    /**
     * Stored as text, so two values compare as strings: "10".compareTo("9") is negative.
     */
    private String sort;
    private String content;
    private String titleicon;
    private String contenticon;
    private String leftimg;
    private String bgimg;
    private String datatype;
    private String professorname;
    private String headimg;
    /**
     * Kept as its own String beside id; this class neither links nor checks the two.
     */
    private String professorid;
    private String tag;
    private String title;
    /**
     * A single String, not a List as in Pagehomelist, so nested entries are not held as
     * Contentlist objects here.
     */
    private String contentlist;

    /**
     * The one field this class has that Contentlist lacks.
     */
    private String farmerid;

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }
    public String getTitleid() {
        return titleid;
    }

    public void setStairtitle(String stairtitle) {
        this.stairtitle = stairtitle;
    }
    public String getStairtitle() {
        return stairtitle;
    }

    public void setSecondtitle(String secondtitle) {
        this.secondtitle = secondtitle;
    }
    public String getSecondtitle() {
        return secondtitle;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        return sort;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setTitleicon(String titleicon) {
        this.titleicon = titleicon;
    }
    public String getTitleicon() {
        return titleicon;
    }

    public void setContenticon(String contenticon) {
        this.contenticon = contenticon;
    }
    public String getContenticon() {
        return contenticon;
    }

    public void setLeftimg(String leftimg) {
        this.leftimg = leftimg;
    }
    public String getLeftimg() {
        return leftimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }
    public String getBgimg() {
        return bgimg;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }
    public String getDatatype() {
        return datatype;
    }

    public void setProfessorname(String professorname) {
        this.professorname = professorname;
    }
    public String getProfessorname() {
        return professorname;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
    public String getHeadimg() {
        return headimg;
    }

    public void setProfessorid(String professorid) {
        this.professorid = professorid;
    }
    public String getProfessorid() {
        return professorid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTag() {
        return tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setContentlist(String contentlist) {
        this.contentlist = contentlist;
    }
    public String getContentlist() {
        return contentlist;
    }
}
