/*
 * Groups one Goodsinfo, a list of Commentlist objects, a list of Imglist objects, a message string
 * and five boolean flags under one object. The setters store the references they are given without
 * copying, so the lists stay shared with whoever passed them in. References start as null and the
 * booleans start as false.
 */
package com.mirerio.hei.data.group_good_details;

import java.util.List;

public class GroupGoodDetailsBean {

    private List<Commentlist> commentlist;
    private Goodsinfo goodsinfo;
    /**
     * Boolean fields default to false, so a getter cannot tell a flag that was set to false from
     * one that was never set.
     */
    private boolean falg;
    private String opmessage;
    private boolean opflag;
    private boolean countfalg;
    private boolean timefalg;
    private boolean joinfalg;
    private List<Imglist> imglist;

    public boolean getJoinfalg() {
        return joinfalg;
    }

    public void setJoinfalg(boolean joinfalg) {
        this.joinfalg = joinfalg;
    }

    public boolean getTimefalg() {
        return timefalg;
    }

    public void setTimefalg(boolean timefalg) {
        this.timefalg = timefalg;
    }

    public boolean getCountfalg() {
        return countfalg;
    }

    public void setCountfalg(boolean countfalg) {
        this.countfalg = countfalg;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    /**
     * The list is kept by reference, so later changes made by the caller show through
     * getCommentlist.
     */
    public void setCommentlist(List<Commentlist> commentlist) {
        this.commentlist = commentlist;
    }

    public List<Commentlist> getCommentlist() {
        return commentlist;
    }

    public void setGoodsinfo(Goodsinfo goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public Goodsinfo getGoodsinfo() {
        return goodsinfo;
    }

    public void setFalg(boolean falg) {
        this.falg = falg;
    }

    public boolean getFalg() {
        return falg;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public List<Imglist> getImglist() {
        return imglist;
    }

    /**
     * Stores the reference unchanged, and passing null makes getImglist return null.
     */
    public void setImglist(List<Imglist> imglist) {
        this.imglist = imglist;
    }
}
