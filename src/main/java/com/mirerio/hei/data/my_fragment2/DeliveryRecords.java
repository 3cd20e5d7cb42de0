/*
 * Response wrapper for a delivery query: an operation flag, a message and the list of Deliverylist
 * rows, each filled by Gson from its matching JSON key.
 */
package com.mirerio.hei.data.my_fragment2;

import java.util.List;

public class DeliveryRecords {

    /**
     * Stays false when the JSON omits opflag, since Gson leaves absent fields at their defaults.
     */
    private boolean opflag;
    private String opmessage;
    private List<Deliverylist> deliverylist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }




    public void setDeliverylist(List<com.mirerio.hei.data.my_fragment2.Deliverylist> deliverylist) {
        this.deliverylist = deliverylist;
    }

    public List<com.mirerio.hei.data.my_fragment2.Deliverylist> getDeliverylist() {
        return deliverylist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }
}
