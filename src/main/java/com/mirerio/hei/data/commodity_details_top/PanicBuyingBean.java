package com.mirerio.hei.data.commodity_details_top;

/**
 * Reply of the flash-sale goods detail: the goods detail, its collect status and the goods data.
 */
public class PanicBuyingBean {
    private boolean opflag;
    private String opmessage;
    private Collectstatus collectstatus;
    private CommodityDetailsTop commodityDetailsTop;
    private Data data;

    public boolean isOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public Collectstatus getCollectstatus() {
        return collectstatus;
    }

    public void setCollectstatus(Collectstatus collectstatus) {
        this.collectstatus = collectstatus;
    }

    public CommodityDetailsTop getCommodityDetailsTop() {
        return commodityDetailsTop;
    }

    public void setCommodityDetailsTop(CommodityDetailsTop commodityDetailsTop) {
        this.commodityDetailsTop = commodityDetailsTop;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
