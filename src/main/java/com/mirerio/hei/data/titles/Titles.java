/*
 * Top-level result of a category request: Gson reads opflag, opmessage and an array whose elements
 * each become a Newscategory.
 */
package com.mirerio.hei.data.titles;

import java.util.List;

public class Titles {
    private boolean opflag;
    /**
     * This is null when the key is absent and empty when the JSON array is empty, so a loop over
     * it needs a null check.
     */
    private List<Newscategory> newscategory;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setNewscategory(List<Newscategory> newscategory) {
        this.newscategory = newscategory;
    }

    public List<Newscategory> getNewscategory() {
        return newscategory;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
