/*
 * Plain holder for one header record: identifiers, a sort value, a status, a picture count, a
 * comment, a creation time and a model name. Each setter stores its argument and each getter
 * returns it, with no checks.
 */
package com.mirerio.hei.data.materials.materials_img;

public class Zlbwangngshenginfoname {

    /**
     * Every field is kept as a String, including numeric-looking ones such as sort and picturenum.
     * Callers must parse them, and must handle null when a key was absent.
     */
    private String id;
    private String applyid;
    private String modelid;
    /**
     * Because sort is text, comparing it as a String orders lexically, so "10" comes before "9".
     */
    private String sort;
    private String applystatus;
    private String picturenum;
    private String comment;
    private String ctime;
    private String modelname;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getApplyid() {
        return this.applyid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getModelid() {
        return this.modelid;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return this.sort;
    }

    public void setApplystatus(String applystatus) {
        this.applystatus = applystatus;
    }

    public String getApplystatus() {
        return this.applystatus;
    }

    public void setPicturenum(String picturenum) {
        this.picturenum = picturenum;
    }

    public String getPicturenum() {
        return this.picturenum;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return this.comment;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return this.ctime;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getModelname() {
        return this.modelname;
    }

}
