/*
 * One delivery row as Gson builds it from JSON, carrying delivery and order identifiers, applied
 * and actual amounts, prices and dates, pay and status codes with their names, shipping and
 * packaging details, and a list of Buttonlist entries. Every scalar is a String, so numbers and
 * dates arrive as text and any arithmetic or date handling is left to the caller. The accessors
 * only store and return fields; nothing here derives one field from another or checks that paired
 * fields agree.
 */
package com.mirerio.hei.data.my_fragment2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Deliverylist {

    /**
     * Gson fills each field below from the JSON key of the same name, unless a SerializedName
     * annotation gives another key; a key missing from the payload leaves its field null.
     */
    private String deliveryid;
    private String orderid;
    private String validlogisnumber;
    private String containernumber;
    private String sealnumber;
    private String applytraderid;
    private String applyoperateid;
    /**
     * The apply fields are kept separate from deliverydate, deliveryamount, deliveryprice and
     * deliverytotalamount further down; the two sets are assigned independently and never compared
     * here.
     */
    private String applydeliverydate;
    /**
     * Gson's string reader also accepts a JSON number, so an amount sent as 12.5 is stored as the
     * text "12.5" and must be parsed before any sum.
     */
    private String applydeliveryamount;
    private String applydeliveryprice;
    private String deliveryareacode;
    /**
     * The total is stored as sent and is not computed from amount and price; with amount "10" and
     * price "2" this field still holds whatever the payload gave, even if that is not "20".
     */
    private String applydeliverytotalamount;
    /**
     * islastdelivery and islastdeliveryname are separate fields, so changing one through its
     * setter leaves the other as it was.
     */
    private String islastdelivery;
    private String islastdeliveryname;
    private String payratio;
    private String payamount;
    /**
     * As with the islastdelivery pair, the status and its name come from separate keys and are not
     * kept in step by this class.
     */
    private String deliverystatus;
    private String deliverystatusname;
    private String deliveryconfirmid;
    private String deliveryconfirmdate;
    private String goodsmoneypayid;
    private String goodsmoneypaydate;
    private String checkid;
    private String deliverydate;
    private String deliveryresultmemo;
    private String deliveryamount;
    private String deliveryprice;
    private String deliverytotalamount;
    private String paystatus;
    private String payimg;
    private String gdtype;
    private String type;
    private String startport;
    private String endport;
    /**
     * Departure and arrival estimates are free text, so their format is whatever the payload uses,
     * and nothing checks that arrival comes after departure.
     */
    private String estimatedtimeleave;
    private String extimatetimeofarrival;
    private String packagingtype;
    private String packagingtypeintro;
    /**
     * port and portname are stored apart from startport and endport above; none of the four is
     * derived from another.
     */
    private String port;
    private String portname;
    private String shipping;
    private String packing;
    private String shipnumber;
    private String logistissavestatus;
    /**
     * Mapped from the snake_case key base_order_string while the field uses camel case. Renaming
     * the field is harmless, but changing the annotation value stops that key from being read and
     * leaves the field null.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Read from the key dynamic_update_fileld exactly as spelled; the annotation must match the
     * payload's key character for character or the field stays null.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * Gson builds a List of Buttonlist objects from the JSON array under buttonList. If the key is
     * absent the list is null rather than empty, so callers must check before iterating.
     */
    @SerializedName("buttonList")
    private List<Buttonlist> buttonlist;
    private String earnnestpayimg;


    /**
     * Gson reads and writes the field by its name, not through these accessors, so renaming
     * earnnestpayimg changes the JSON key it binds to.
     */
    public String getEarnnestpayimg() {
        return earnnestpayimg;
    }

    public void setEarnnestpayimg(String earnnestpayimg) {
        this.earnnestpayimg = earnnestpayimg;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartport() {
        return startport;
    }

    public void setStartport(String startport) {
        this.startport = startport;
    }

    public String getEndport() {
        return endport;
    }

    public void setEndport(String endport) {
        this.endport = endport;
    }

    public String getEstimatedtimeleave() {
        return estimatedtimeleave;
    }

    public void setEstimatedtimeleave(String estimatedtimeleave) {
        this.estimatedtimeleave = estimatedtimeleave;
    }

    public String getExtimatetimeofarrival() {
        return extimatetimeofarrival;
    }

    public void setExtimatetimeofarrival(String extimatetimeofarrival) {
        this.extimatetimeofarrival = extimatetimeofarrival;
    }

    public String getPackagingtype() {
        return packagingtype;
    }

    public void setPackagingtype(String packagingtype) {
        this.packagingtype = packagingtype;
    }

    public String getPackagingtypeintro() {
        return packagingtypeintro;
    }

    public void setPackagingtypeintro(String packagingtypeintro) {
        this.packagingtypeintro = packagingtypeintro;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getShipnumber() {
        return shipnumber;
    }

    public void setShipnumber(String shipnumber) {
        this.shipnumber = shipnumber;
    }

    public String getLogistissavestatus() {
        return logistissavestatus;
    }

    public void setLogistissavestatus(String logistissavestatus) {
        this.logistissavestatus = logistissavestatus;
    }


    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }

    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }

    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    /**
     * Stores the given reference; the caller's list is kept as is.
     */
    public void setButtonlist(List<Buttonlist> buttonlist) {
        this.buttonlist = buttonlist;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public List<Buttonlist> getButtonlist() {
        return buttonlist;
    }

    public void setDeliveryid(String deliveryid) {
        this.deliveryid = deliveryid;
    }

    public String getDeliveryid() {
        return deliveryid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setValidlogisnumber(String validlogisnumber) {
        this.validlogisnumber = validlogisnumber;
    }

    public String getValidlogisnumber() {
        return validlogisnumber;
    }

    public void setContainernumber(String containernumber) {
        this.containernumber = containernumber;
    }

    public String getContainernumber() {
        return containernumber;
    }

    public void setSealnumber(String sealnumber) {
        this.sealnumber = sealnumber;
    }

    public String getSealnumber() {
        return sealnumber;
    }

    public void setApplytraderid(String applytraderid) {
        this.applytraderid = applytraderid;
    }

    public String getApplytraderid() {
        return applytraderid;
    }

    public void setApplyoperateid(String applyoperateid) {
        this.applyoperateid = applyoperateid;
    }

    public String getApplyoperateid() {
        return applyoperateid;
    }

    public void setApplydeliverydate(String applydeliverydate) {
        this.applydeliverydate = applydeliverydate;
    }

    public String getApplydeliverydate() {
        return applydeliverydate;
    }

    public void setApplydeliveryamount(String applydeliveryamount) {
        this.applydeliveryamount = applydeliveryamount;
    }

    public String getApplydeliveryamount() {
        return applydeliveryamount;
    }

    public void setApplydeliveryprice(String applydeliveryprice) {
        this.applydeliveryprice = applydeliveryprice;
    }

    public String getApplydeliveryprice() {
        return applydeliveryprice;
    }

    public void setDeliveryareacode(String deliveryareacode) {
        this.deliveryareacode = deliveryareacode;
    }

    public String getDeliveryareacode() {
        return deliveryareacode;
    }

    public void setApplydeliverytotalamount(String applydeliverytotalamount) {
        this.applydeliverytotalamount = applydeliverytotalamount;
    }

    public String getApplydeliverytotalamount() {
        return applydeliverytotalamount;
    }

    public void setIslastdelivery(String islastdelivery) {
        this.islastdelivery = islastdelivery;
    }

    public String getIslastdelivery() {
        return islastdelivery;
    }

    public void setIslastdeliveryname(String islastdeliveryname) {
        this.islastdeliveryname = islastdeliveryname;
    }

    public String getIslastdeliveryname() {
        return islastdeliveryname;
    }

    /**
     * The ratio is kept as text exactly as sent; no range is checked, so its scale depends on the
     * payload.
     */
    public void setPayratio(String payratio) {
        this.payratio = payratio;
    }

    public String getPayratio() {
        return payratio;
    }

    /**
     * Stored independently of payratio and the total fields; nothing here computes it from them.
     */
    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public String getPayamount() {
        return payamount;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatusname(String deliverystatusname) {
        this.deliverystatusname = deliverystatusname;
    }

    public String getDeliverystatusname() {
        return deliverystatusname;
    }

    public void setDeliveryconfirmid(String deliveryconfirmid) {
        this.deliveryconfirmid = deliveryconfirmid;
    }

    public String getDeliveryconfirmid() {
        return deliveryconfirmid;
    }

    public void setDeliveryconfirmdate(String deliveryconfirmdate) {
        this.deliveryconfirmdate = deliveryconfirmdate;
    }

    public String getDeliveryconfirmdate() {
        return deliveryconfirmdate;
    }

    public void setGoodsmoneypayid(String goodsmoneypayid) {
        this.goodsmoneypayid = goodsmoneypayid;
    }

    public String getGoodsmoneypayid() {
        return goodsmoneypayid;
    }

    public void setGoodsmoneypaydate(String goodsmoneypaydate) {
        this.goodsmoneypaydate = goodsmoneypaydate;
    }

    public String getGoodsmoneypaydate() {
        return goodsmoneypaydate;
    }

    public void setCheckid(String checkid) {
        this.checkid = checkid;
    }

    public String getCheckid() {
        return checkid;
    }

    public void setDeliverydate(String deliverydate) {
        this.deliverydate = deliverydate;
    }

    public String getDeliverydate() {
        return deliverydate;
    }

    public void setDeliveryresultmemo(String deliveryresultmemo) {
        this.deliveryresultmemo = deliveryresultmemo;
    }

    public String getDeliveryresultmemo() {
        return deliveryresultmemo;
    }

    public void setDeliveryamount(String deliveryamount) {
        this.deliveryamount = deliveryamount;
    }

    public String getDeliveryamount() {
        return deliveryamount;
    }

    public void setDeliveryprice(String deliveryprice) {
        this.deliveryprice = deliveryprice;
    }

    public String getDeliveryprice() {
        return deliveryprice;
    }

    public void setDeliverytotalamount(String deliverytotalamount) {
        this.deliverytotalamount = deliverytotalamount;
    }

    public String getDeliverytotalamount() {
        return deliverytotalamount;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatus() {
        return paystatus;
    }

    /**
     * Like earnnestpayimg, accepts null or any text without checking its form.
     */
    public void setPayimg(String payimg) {
        this.payimg = payimg;
    }

    public String getPayimg() {
        return payimg;
    }

    /**
     * Like every setter in this class, it only assigns its own field, so setting gdtype leaves
     * type untouched.
     */
    public void setGdtype(String gdtype) {
        this.gdtype = gdtype;
    }

    public String getGdtype() {
        return gdtype;
    }

}
