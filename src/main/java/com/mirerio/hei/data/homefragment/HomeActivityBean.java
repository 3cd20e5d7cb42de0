/*
 * Pairs one Zlbappavtivity with an opflag, which is false until set.
 */
package com.mirerio.hei.data.homefragment;

import com.google.gson.annotations.SerializedName;

public class HomeActivityBean {
    /**
     * Gson maps this field to the key zlBAppAvtivity. The key's case differs from the field name,
     * so without the annotation the two would not match.
     */
    @SerializedName("zlBAppAvtivity")
    private Zlbappavtivity zlbappavtivity;
    private boolean opflag;


    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setZlbappavtivity(Zlbappavtivity zlbappavtivity) {
        this.zlbappavtivity = zlbappavtivity;
    }
    public Zlbappavtivity getZlbappavtivity() {
        return zlbappavtivity;
    }
}
