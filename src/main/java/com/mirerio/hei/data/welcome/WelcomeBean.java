/*
 * Binds a welcome reply that holds a boolean opflag and a list of Entity items. The boolean getter
 * is named getOpflag, not isOpflag.
 */
package com.mirerio.hei.data.welcome;

import java.util.List;

public class WelcomeBean {
    private boolean opflag;
    private List<Entity> entity;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }
    public List<Entity> getEntity() {
        return entity;
    }

}
