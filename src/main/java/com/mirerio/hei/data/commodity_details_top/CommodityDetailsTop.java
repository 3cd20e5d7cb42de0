/*
 * Wraps a goods-detail response in plain fields with pass-through accessors. opflag and opmessage
 * give the outcome, Data holds the goods, and a list of Goodspicentity holds the pictures. A
 * Collectstatus object and an isCommissioner string are also kept.
 */
package com.mirerio.hei.data.commodity_details_top;

public class CommodityDetailsTop {

    private Data data;
    /**
     * Written as java.util.List because this package defines its own List class, and a bare List
     * here would refer to that class. Gson creates one Goodspicentity per array element, and the
     * field stays null if the key is missing.
     */
    private java.util.List<Goodspicentity> goodspicentity;
    private String opmessage;
    private Collectstatus collectstatus;
    private boolean opflag;
    //是否是农户佣金
    private String isCommissioner;

    public String getIsCommissioner() {
        return isCommissioner;
    }

    public void setIsCommissioner(String isCommissioner) {
        this.isCommissioner = isCommissioner;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setGoodspicentity(java.util.List<Goodspicentity> goodspicentity) {
        this.goodspicentity = goodspicentity;
    }

    public java.util.List<Goodspicentity> getGoodspicentity() {
        return goodspicentity;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setCollectstatus(Collectstatus collectstatus) {
        this.collectstatus = collectstatus;
    }

    public Collectstatus getCollectstatus() {
        return collectstatus;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
