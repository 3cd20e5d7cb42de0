/*
 * Holds the top-level Gson reply of the selection request: an opflag and opmessage pair, a list of
 * land-category entries, one land-area object, a grainlist array and one paged seed-list object.
 * Gson fills the nested types recursively, and this class only stores and returns them.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntelligentSelectionBean {
    private boolean opflag;
    @SerializedName("zlLandcategoryInfolist")
    private List<Zllandcategoryinfolist> zllandcategoryinfolist;
    private String opmessage;
    @SerializedName("zlLandarea")
    private Zllandarea zllandarea;
    private List<Grainlist> grainlist;
    @SerializedName("zlSeedsInfoList")
    private Zlseedsinfolist zlseedsinfolist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    /**
     * False when the reply omits opflag, the boolean default Gson leaves in place.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public void setZllandcategoryinfolist(List<Zllandcategoryinfolist> zllandcategoryinfolist) {
        this.zllandcategoryinfolist = zllandcategoryinfolist;
    }

    public List<Zllandcategoryinfolist> getZllandcategoryinfolist() {
        return zllandcategoryinfolist;
    }

    public void setZllandarea(Zllandarea zllandarea) {
        this.zllandarea = zllandarea;
    }

    public Zllandarea getZllandarea() {
        return zllandarea;
    }

    public void setGrainlist(List<Grainlist> grainlist) {
        this.grainlist = grainlist;
    }

    public List<Grainlist> getGrainlist() {
        return grainlist;
    }

    public void setZlseedsinfolist(Zlseedsinfolist zlseedsinfolist) {
        this.zlseedsinfolist = zlseedsinfolist;
    }

    public Zlseedsinfolist getZlseedsinfolist() {
        return zlseedsinfolist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
