/*
 * Holds one member-list reply. It has a success flag and message, a Memberlist page of Records,
 * and several count and unit strings stored beside it. Each setter only stores its argument and
 * each getter only returns it, so a field that is never set reads null, or false for opflag. A
 * caller should check getOpflag and null-check getMemberlist, since nothing here fills either one.
 */
package com.mirerio.hei.data.my_member_list;

public class MemberListBean {


    /**
     * This is a primitive, so a reply that omits it reads as false, the same as an explicit
     * failure, rather than as null.
     */
    private boolean opflag;
    private String opmessage;
    /**
     * This is the nested page object. The getter returns the same instance that was set, so
     * changes made through it are seen by every holder of this bean.
     */
    private Memberlist memberlist;
    private String farmerorder;
    /**
     * The four unit strings are stored on their own and are tied to the values they sit beside
     * only by name; setting shoporder leaves shoporderunit as it was.
     */
    private String memberunit;
    private String shoporderunit;
    private String financialserviceunit;
    private String farmerorderunit;
    private String financialservice;
    private String shoporder;
    private String uavorder;
    private String contractfarming;
    /**
     * This is held as text: Integer.parseInt("12") yields 12, while null or non-numeric text
     * throws NumberFormatException.
     */
    private String membernum;

    public String getMemberunit() {
        return memberunit;
    }

    public void setMemberunit(String memberunit) {
        this.memberunit = memberunit;
    }

    public String getShoporderunit() {
        return shoporderunit;
    }

    public void setShoporderunit(String shoporderunit) {
        this.shoporderunit = shoporderunit;
    }

    public String getFinancialserviceunit() {
        return financialserviceunit;
    }

    public void setFinancialserviceunit(String financialserviceunit) {
        this.financialserviceunit = financialserviceunit;
    }

    public String getFarmerorderunit() {
        return farmerorderunit;
    }

    public void setFarmerorderunit(String farmerorderunit) {
        this.farmerorderunit = farmerorderunit;
    }

    public void setFarmerorder(String farmerorder) {
        this.farmerorder = farmerorder;
    }


    public String getFarmerorder() {
        return farmerorder;
    }

    public void setMemberlist(Memberlist memberlist) {
        this.memberlist = memberlist;
    }

    public Memberlist getMemberlist() {
        return memberlist;
    }

    public void setShoporder(String shoporder) {
        this.shoporder = shoporder;
    }


    public String getShoporder() {
        return shoporder;
    }

    public void setUavorder(String uavorder) {
        this.uavorder = uavorder;
    }


    public String getUavorder() {
        return uavorder;
    }

    public void setFinancialservice(String financialservice) {
        this.financialservice = financialservice;
    }


    public String getFinancialservice() {
        return financialservice;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setContractfarming(String contractfarming) {
        this.contractfarming = contractfarming;
    }


    public String getContractfarming() {
        return contractfarming;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }


    public String getMembernum() {
        return membernum;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }


    public String getOpmessage() {
        return opmessage;
    }


}
