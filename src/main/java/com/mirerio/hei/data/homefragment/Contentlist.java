/*
 * Holds one content entry of the home screen as a mutable bean made only of String fields, each
 * reached through a plain getter and setter pair. Setters store the argument as given with no
 * checks, so null, empty or duplicate values pass straight through, and a field never set reads as
 * null. Pagehomelist and HomeFragmentListViewData keep entries of this type in lists, and
 * Pagehomelist also groups them into a list of lists.
 */
package com.mirerio.hei.data.homefragment;

public class Contentlist {

    private String id;
    private String titleid;
    private String stairtitle;
    private String secondtitle;
    /**
     * Kept as a String, so comparing two values with compareTo orders them as text:
     * "10".compareTo("9") is negative, putting "10" first.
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
    private String professorid;
    private String tag;
    private String title;
    /**
     * Holds a single String, whereas the field of the same name in Pagehomelist holds a List of
     * Contentlist, so values cannot be copied directly between the two classes.
     */
    private String contentlist;

    /**
     * The fields ending in new, from here down to imgtypenew, exist in this class but not in
     * Professorlist, which carries farmerid instead.
     */
    private String hotimgurlnew;

    private String imgurlnew;
    private String weburlnew;

    public String getWeburlnew() {
        return weburlnew;
    }

    public void setWeburlnew(String weburlnew) {
        this.weburlnew = weburlnew;
    }

    public String getImgurlnew() {
        return imgurlnew;
    }

    public void setImgurlnew(String imgurlnew) {
        this.imgurlnew = imgurlnew;
    }

    public String getHotimgurlnew() {
        return hotimgurlnew;
    }

    public void setHotimgurlnew(String hotimgurlnew) {
        this.hotimgurlnew = hotimgurlnew;
    }

    public String getImgtypenew() {
        return imgtypenew;
    }

    public void setImgtypenew(String imgtypenew) {
        this.imgtypenew = imgtypenew;
    }

    /**
     * Declared after the accessors that use it. Java resolves fields anywhere in the class body,
     * so the order has no effect, and like the other fields it stays null until setImgtypenew is
     * called.
     */
    private String imgtypenew;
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
