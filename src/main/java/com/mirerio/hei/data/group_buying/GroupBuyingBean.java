/*
 * Wraps a response with a boolean opflag, an opmessage string and five lists of goods-related
 * entries; chemicaarea holds Chemicaarea items and goodslist holds Goodslist items. Each list
 * setter stores the reference it is given and each getter returns that same reference, so edits to
 * a returned list change this bean.
 */
package com.mirerio.hei.data.group_buying;

import java.util.List;

public class GroupBuyingBean {
    private boolean opflag;
    private List<Goodslist> goodslist;
    private List<Seedarea> seedarea;
    private List<Pesticidearea> pesticidearea;
    private List<Chemicaarea> chemicaarea;
    /**
     * Any list never set stays null rather than empty, so callers that iterate it must check for
     * null first.
     */
    private List<Groupbuying> groupbuying;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setSeedarea(List<Seedarea> seedarea) {
        this.seedarea = seedarea;
    }

    public List<Seedarea> getSeedarea() {
        return seedarea;
    }

    public void setPesticidearea(List<Pesticidearea> pesticidearea) {
        this.pesticidearea = pesticidearea;
    }

    public List<Pesticidearea> getPesticidearea() {
        return pesticidearea;
    }

    public void setGroupbuying(List<Groupbuying> groupbuying) {
        this.groupbuying = groupbuying;
    }

    public List<Groupbuying> getGroupbuying() {
        return groupbuying;
    }

    public void setGoodslist(List<Goodslist> goodslist) {
        this.goodslist = goodslist;
    }

    public List<Goodslist> getGoodslist() {
        return goodslist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setChemicaarea(List<Chemicaarea> chemicaarea) {
        this.chemicaarea = chemicaarea;
    }

    public List<Chemicaarea> getChemicaarea() {
        return chemicaarea;
    }
}
