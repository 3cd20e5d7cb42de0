/*
 * Top-level invite reply as Gson builds it: a paged Data block, count strings each paired with a
 * unit string, and an opflag/opmessage pair. No field carries @SerializedName, so every JSON key
 * must match a lowercase field name exactly. The class only stores values and never checks or
 * combines them.
 */
package com.mirerio.hei.data.my_account.invite;

public class InvitePersonBean {

    /**
     * Null when the reply has no data object, so callers must check it before reading records or
     * paging values.
     */
    private Data data;
    /**
     * Counts are kept as text, so any arithmetic needs parsing by the caller. An absent key leaves
     * null rather than zero.
     */
    private String membernum;
    private String contractfarming;
    private String farmerorder;
    private String financialservice;
    private String shoporder;
    private String uavorder;
    private String opmessage;
    /**
     * This is a primitive, so a reply without opflag reads as false, the same as an explicit
     * false.
     */
    private boolean opflag;

    /**
     * Each unit string goes with the count of the same stem, such as membernum with memberunit or
     * uavorder with uavorderunit. Nothing links the two, so a caller that shows one must fetch the
     * other itself.
     */
    private String memberunit;
    private String contractfarmingunit;
    private String financialserviceunit;
    private String shoporderunit;
    private String uavorderunit;
    private String farmerorderunit;

    public void setMemberunit(String memberunit) {
        this.memberunit = memberunit;
    }
    public String getMemberunit() {
        return memberunit;
    }

    public void setUavorderunit(String uavorderunit) {
        this.uavorderunit = uavorderunit;
    }
    public String getUavorderunit() {
        return uavorderunit;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    public void setShoporder(String shoporder) {
        this.shoporder = shoporder;
    }
    public String getShoporder() {
        return shoporder;
    }

    public void setContractfarmingunit(String contractfarmingunit) {
        this.contractfarmingunit = contractfarmingunit;
    }
    public String getContractfarmingunit() {
        return contractfarmingunit;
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
    /**
     * The getter is named getOpflag rather than isOpflag. Gson binds the field directly, so
     * renaming accessors does not change parsing.
     */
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

    public void setFinancialserviceunit(String financialserviceunit) {
        this.financialserviceunit = financialserviceunit;
    }
    public String getFinancialserviceunit() {
        return financialserviceunit;
    }

    public void setFarmerorder(String farmerorder) {
        this.farmerorder = farmerorder;
    }
    public String getFarmerorder() {
        return farmerorder;
    }

    public void setShoporderunit(String shoporderunit) {
        this.shoporderunit = shoporderunit;
    }
    public String getShoporderunit() {
        return shoporderunit;
    }

    public void setUavorder(String uavorder) {
        this.uavorder = uavorder;
    }
    public String getUavorder() {
        return uavorder;
    }

    public void setFarmerorderunit(String farmerorderunit) {
        this.farmerorderunit = farmerorderunit;
    }
    public String getFarmerorderunit() {
        return farmerorderunit;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }

}
