/*
 * Holds a Gson reply that carries only opflag, opmessage and the paged zlSeedsInfoList object, the
 * same three keys IntelligentSelectionBean maps, without land or grain data.
 */
package com.mirerio.hei.data.intelligentselection;

import com.google.gson.annotations.SerializedName;

public class SeedsData {
    private boolean opflag;
    @SerializedName("zlSeedsInfoList")
    private Zlseedsinfolist zlseedsinfolist;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    /**
     * False whenever opflag is absent from the reply.
     */
    public boolean getOpflag() {
        return opflag;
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
