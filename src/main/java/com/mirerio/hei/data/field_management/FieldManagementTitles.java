/*
 * Gson model for a response that combines an operation flag and message with a list of Grainlist
 * entries and one paged Newscategorylist.
 */
package com.mirerio.hei.data.field_management;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldManagementTitles {

    /**
     * Remains false when the JSON lacks this key.
     */
    private boolean opflag;
    private List<Grainlist> grainlist;
    /**
     * Matches the JSON key newsCategorylist exactly, so renaming the Java field does not change
     * the mapping.
     */
    @SerializedName("newsCategorylist")
    private Newscategorylist newscategorylist;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setGrainlist(List<Grainlist> grainlist) {
        this.grainlist = grainlist;
    }

    public List<Grainlist> getGrainlist() {
        return grainlist;
    }

    public void setNewscategorylist(Newscategorylist newscategorylist) {
        this.newscategorylist = newscategorylist;
    }

    public Newscategorylist getNewscategorylist() {
        return newscategorylist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
