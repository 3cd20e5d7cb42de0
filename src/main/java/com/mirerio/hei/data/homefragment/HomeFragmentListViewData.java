/*
 * Holds one titled group for the home list: a stairtitle, an iconnew and the Contentlist entries
 * under it, all three also carried by Pagehomelist.
 */
package com.mirerio.hei.data.homefragment;

import java.util.List;

public class HomeFragmentListViewData {
    private String stairtitle;
    private String iconnew;
    private List<Contentlist> contentlist;

    public String getStairtitle() {
        return stairtitle;
    }

    public void setStairtitle(String stairtitle) {
        this.stairtitle = stairtitle;
    }

    public String getIconnew() {
        return iconnew;
    }

    public void setIconnew(String iconnew) {
        this.iconnew = iconnew;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<Contentlist> getContentlist() {
        return  contentlist;
    }

    public void setContentlist(List<Contentlist> contentlist) {
        this.contentlist = contentlist;
    }
}
