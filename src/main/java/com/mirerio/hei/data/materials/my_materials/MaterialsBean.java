/*
 * Holds one parsed response: a success flag, a message, one Business record and a list of Entity
 * items. Accessors store and return references unchanged, so getEntity hands back the same list
 * object held here, or null if it was never set.
 */
package com.mirerio.hei.data.materials.my_materials;

import java.util.List;

public class MaterialsBean {

    private Business business;
    private boolean opflag;
    private String opmessage;
    private List<Entity> entity;

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return this.opflag;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public List<Entity> getEntity() {
        return this.entity;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return this.opmessage;
    }

}
