/*
 * Wraps one response: a boolean opflag, a text opmessage, a nested Entity, and string fields where
 * each of five names has a matching field with the unit suffix. Gson fills the fields by name, so
 * their position in the class does not matter. Values are kept as raw text, and nothing here
 * checks or combines them.
 */
package com.mirerio.hei.data.my_member_detail;

public class MemberDetailBean {
    private String contractfarming;  //种植委托单
    private String contractfarmingunit;  //种植委托单
    private String uavorder; //植保单
    private String uavorderunit; //植保单
    private String farmerorder; //积分单
    private String farmerorderunit; //积分单
    private String financialservice; //金融单
    private String financialserviceunit; //金融单
    /**
     * Unlike its neighbours, it has no matching unit field.
     */
    private String promise;
    private String shoporder; //保供店铺
    private String shoporderunit; //保供店铺

    public String getContractfarmingunit()
    {
         return contractfarmingunit;
    }
    public void setContractfarmingunit(String contractfarmingunit)
    {
        this.contractfarmingunit=contractfarmingunit;
    }

    public String getFinancialserviceunit()
    {
         return financialserviceunit;
    }
    public void setFinancialserviceunit(String financialserviceunit)
    {
        this.financialserviceunit=financialserviceunit;
    }
    public String getUavorderunit()
    {
        return uavorderunit;
    }
    public void setUavorderunit(String uavorderunit)
    {
        this.uavorderunit=uavorderunit;
    }

    public String getShoporderunit()
    {
        return shoporderunit;
    }
    public void setShoporderunit(String shoporderunit)
    {
        this.shoporderunit=shoporderunit;
    }

    public String getFarmerorderunit()
    {
        return farmerorderunit;
    }
    public void setFarmerorderunit(String farmerorderunit)
    {
        this.farmerorderunit=farmerorderunit;
    }
    public void setFarmerorder(String farmerorder)
    {
        this.farmerorder=farmerorder;
    }
    public String getFarmerorder()
    {
        return farmerorder;
    }
    public void setShoporder(String  shoporder)
    {
        this.shoporder=shoporder;
    }
    public String getShoporder()
    {
         return shoporder;
    }
    public void setUavorder(String uavorder)
    {
        this.uavorder=uavorder;
    }
    public String getUavorder()
    {
         return uavorder;
    }
    public void setFinancialservice(String financialservice)
    {
        this.financialservice=financialservice;
    }
    public String getFinancialservice()
    {
        return financialservice;
    }
    /**
     * A primitive boolean, so a missing key leaves false rather than null. That case cannot be
     * told apart from an explicit false in the response.
     */
    private boolean opflag;

    private String opmessage;

    /**
     * Filled from the nested JSON object. It is null when the response lacks that object, so
     * getEntity() needs a null check before any getter is chained onto it.
     */
    private Entity entity;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    /**
     * Named get rather than is. Gson reads fields, not accessors, so this name has no effect on
     * parsing.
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

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public String getPromise() {
        return promise;
    }

    public void setPromise(String promise) {
        this.promise = promise;
    }
}
