/*
 * Response envelope for one group-buying order detail. Gson fills the success flag and message, an
 * orderdetail object bound to Orderdetail, and a farmerlist array of Farmerlist elements, each
 * matched to its field by the same lowercase key.
 */
package com.mirerio.hei.data.league.mygroupbuyingdetailactivity;

import java.util.List;

public class DetailBean {

    /**
     * Read opflag together with opmessage: both come straight from the response, and nothing here
     * relates them.
     */
    private boolean opflag;
    /**
     * Stays null when the orderdetail key is absent.
     */
    private Orderdetail orderdetail;
    private String opmessage;
    /**
     * Null when the key is absent and empty when the array is empty, so check both before
     * indexing.
     */
    private List<Farmerlist> farmerlist;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    /**
     * Gson reads the field, not this getter, so the naming does not affect parsing.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public void setFarmerlist(List<Farmerlist> farmerlist) {
        this.farmerlist = farmerlist;
    }

    public List<Farmerlist> getFarmerlist() {
        return farmerlist;
    }

    public void setOrderdetail(Orderdetail orderdetail) {
        this.orderdetail = orderdetail;
    }

    public Orderdetail getOrderdetail() {
        return orderdetail;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
