/*
 * Plain holder for one detail entry: ids, a picture value, a status and a creation time, all as
 * Strings. The accessors store and return values unchanged.
 */
package com.mirerio.hei.data.materials.materials_img;

public class Zlbwangshengdetaillist {

    private String id;
    /**
     * Nothing here checks infonameid against any other record, so any linking is up to the caller.
     */
    private String infonameid;
    private String picture;
    private String applystatus;
    private String ctime;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setInfonameid(String infonameid) {
        this.infonameid = infonameid;
    }

    public String getInfonameid() {
        return this.infonameid;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return this.picture;
    }

    public void setApplystatus(String applystatus) {
        this.applystatus = applystatus;
    }

    public String getApplystatus() {
        return this.applystatus;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return this.ctime;
    }

}
