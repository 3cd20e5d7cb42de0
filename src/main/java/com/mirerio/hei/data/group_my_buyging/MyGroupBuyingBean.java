/*
 * Carries one response as a flag, a text message and a Mygroupbuyinglist payload, each stored and
 * returned as given; it has the same shape as GroupGoodListBean, but the payload type differs.
 */
package com.mirerio.hei.data.group_my_buyging;

public class MyGroupBuyingBean {

    /**
     * Holds false until setOpflag(true) runs.
     */
    private boolean opflag;
    private Mygroupbuyinglist mygroupbuyinglist;
    private String opmessage;
    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    public boolean getOpflag() {
        return opflag;
    }

    public void setMygroupbuyinglist(Mygroupbuyinglist mygroupbuyinglist) {
        this.mygroupbuyinglist = mygroupbuyinglist;
    }
    public Mygroupbuyinglist getMygroupbuyinglist() {
        return mygroupbuyinglist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }

}
