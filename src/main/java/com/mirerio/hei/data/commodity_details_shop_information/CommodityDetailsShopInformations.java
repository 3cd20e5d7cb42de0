/*
 * Carries one shop-information response in three fields: an opflag result, an opmessage text and
 * one Data payload from this package. The field names have no annotations, so each name is also
 * its JSON key.
 */
package com.mirerio.hei.data.commodity_details_shop_information;

public class CommodityDetailsShopInformations {

    private String opmessage;
    private Data data;
    private boolean opflag;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
