/*
 * Describes one order row in a payment-records page as Gson reads it from JSON, with nearly every
 * field kept as a String, including prices, amounts, dates and status codes, so any arithmetic,
 * date handling or comparison needs parsing by the caller. Only deliverynum is an int, and only
 * the two list fields carry @SerializedName because their JSON keys are camel case; the rest rely
 * on the JSON key matching the lower-case field name exactly. Accessors just store and return
 * references, with no validation or copying.
 */
package com.mirerio.hei.data.payment_records;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Records {

    /**
     * Plain String fields like this one are filled only when the JSON key is spelled exactly
     * goodsclassifytype; a differently cased key leaves it null.
     */
    private String goodsclassifytype;
    private String gdmainimagepath;
    private String gdtype;
    private String gdtitle;
    /**
     * orderid and ordernumber are both plain strings, and nothing here requires them to be
     * non-null or unique.
     */
    private String orderid;
    private String ordernumber;
    private String buytraderid;
    /**
     * Buyer and seller IDs and names are stored side by side with no check that an ID matches its
     * name.
     */
    private String buytradername;
    private String selltraderid;
    private String selltradername;
    private String goodstype;
    private String goodstypename;
    private String orderpricetype;
    private String orderpricetypename;
    /**
     * Price and the amount fields below are text, so a JSON number such as 12.5 arrives as the
     * string "12.5"; comparing two of them as strings orders "9" after "10".
     */
    private String orderprice;
    private String orderamount;
    /**
     * hasdeliveryamount and ordertotalamount are independent strings; nothing here keeps them
     * consistent with orderamount or orderprice.
     */
    private String hasdeliveryamount;
    private String ordertotalamount;
    private String qualitychecktype;
    private String qualitychecktypename;
    private String amountchecktype;
    private String amountchecktypename;
    private String isbestgoods;
    private String isbestgoodsname;
    /**
     * orderstatus and orderstatusname are stored separately, so updating one through its setter
     * leaves the other unchanged.
     */
    private String orderstatus;
    /**
     * Dates stay in whatever text form the JSON supplies; no parsing or time zone handling happens
     * here.
     */
    private String orderdate;
    private String orderstatusname;
    private String deliveryareacode;
    private String deliveryaddress;
    private String deliveryareaname;
    private String baseattr;
    private String bestattr;
    /**
     * The annotation maps the camel-case key zlBOrderAbcLogList; without it, default Gson would
     * look for zlborderabcloglist and leave this list null.
     */
    @SerializedName("zlBOrderAbcLogList")
    private List<Zlborderabcloglist> zlborderabcloglist;
    private String ordermemo;
    private String sellcontact;
    /**
     * Contact phone numbers are plain strings, so leading zeros or a plus sign survive because no
     * numeric conversion happens.
     */
    private String sellcontactphone;
    private String buycontact;
    private String buycontactphone;
    private String invoicetype;
    private String contractnumber;
    /**
     * Contract dates, like orderdate, are raw strings with no format enforced.
     */
    private String contractsigndate;
    private String contractcreaterid;
    private String contractcreatername;
    private String contractcreatedate;
    private String contractconfirmid;
    private String contractconfirmname;
    private String contractconfirmdate;
    private String contractstatus;
    private String contractpath;
    private String contractname;
    /**
     * Earnest and deposit values are strings too; a missing key leaves them null, which must be
     * checked before parsing.
     */
    private String earnest;
    private String buyfrozendeposit;
    private String traderid;
    private String djstatus;
    private String djimg;
    private String bzjstatus;
    private String sellfrozendeposit;
    private String depositpaypoint;
    /**
     * The only numeric field: a JSON value that is not a valid integer makes Gson fail the whole
     * parse rather than leave this field unset.
     */
    private int deliverynum;
    /**
     * Mapped from the camel-case key buttonList, which the default field-name match would miss.
     */
    @SerializedName("buttonList")
    private List<Buttonlist> buttonlist;

    /**
     * Setters assign the argument directly, so passing null clears the field, and no trimming or
     * format check is applied.
     */
    public void setGoodsclassifytype(String goodsclassifytype) {
        this.goodsclassifytype = goodsclassifytype;
    }

    /**
     * Getters return the stored value as is, which is null if Gson never saw the key and no setter
     * ran.
     */
    public String getGoodsclassifytype() {
        return goodsclassifytype;
    }

    public void setGdmainimagepath(String gdmainimagepath) {
        this.gdmainimagepath = gdmainimagepath;
    }

    public String getGdmainimagepath() {
        return gdmainimagepath;
    }

    public void setGdtype(String gdtype) {
        this.gdtype = gdtype;
    }

    public String getGdtype() {
        return gdtype;
    }

    public void setGdtitle(String gdtitle) {
        this.gdtitle = gdtitle;
    }

    public String getGdtitle() {
        return gdtitle;
    }

    /**
     * Like every String setter here, any value is accepted, including an empty string.
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setBuytraderid(String buytraderid) {
        this.buytraderid = buytraderid;
    }

    public String getBuytraderid() {
        return buytraderid;
    }

    public void setBuytradername(String buytradername) {
        this.buytradername = buytradername;
    }

    public String getBuytradername() {
        return buytradername;
    }

    public void setSelltraderid(String selltraderid) {
        this.selltraderid = selltraderid;
    }

    public String getSelltraderid() {
        return selltraderid;
    }

    public void setSelltradername(String selltradername) {
        this.selltradername = selltradername;
    }

    public String getSelltradername() {
        return selltradername;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstypename(String goodstypename) {
        this.goodstypename = goodstypename;
    }

    public String getGoodstypename() {
        return goodstypename;
    }

    public void setOrderpricetype(String orderpricetype) {
        this.orderpricetype = orderpricetype;
    }

    public String getOrderpricetype() {
        return orderpricetype;
    }

    public void setOrderpricetypename(String orderpricetypename) {
        this.orderpricetypename = orderpricetypename;
    }

    public String getOrderpricetypename() {
        return orderpricetypename;
    }

    /**
     * Takes the price as text; a value formatted with a comma or currency sign is accepted here
     * and only fails later if a caller parses it.
     */
    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderamount(String orderamount) {
        this.orderamount = orderamount;
    }

    public String getOrderamount() {
        return orderamount;
    }

    public void setHasdeliveryamount(String hasdeliveryamount) {
        this.hasdeliveryamount = hasdeliveryamount;
    }

    public String getHasdeliveryamount() {
        return hasdeliveryamount;
    }

    public void setOrdertotalamount(String ordertotalamount) {
        this.ordertotalamount = ordertotalamount;
    }

    /**
     * Returns the total as given by the server or the last setter, not a value computed from price
     * and amount.
     */
    public String getOrdertotalamount() {
        return ordertotalamount;
    }

    public void setQualitychecktype(String qualitychecktype) {
        this.qualitychecktype = qualitychecktype;
    }

    public String getQualitychecktype() {
        return qualitychecktype;
    }

    public void setQualitychecktypename(String qualitychecktypename) {
        this.qualitychecktypename = qualitychecktypename;
    }

    public String getQualitychecktypename() {
        return qualitychecktypename;
    }

    public void setAmountchecktype(String amountchecktype) {
        this.amountchecktype = amountchecktype;
    }

    public String getAmountchecktype() {
        return amountchecktype;
    }

    public void setAmountchecktypename(String amountchecktypename) {
        this.amountchecktypename = amountchecktypename;
    }

    public String getAmountchecktypename() {
        return amountchecktypename;
    }

    public void setIsbestgoods(String isbestgoods) {
        this.isbestgoods = isbestgoods;
    }

    public String getIsbestgoods() {
        return isbestgoods;
    }

    public void setIsbestgoodsname(String isbestgoodsname) {
        this.isbestgoodsname = isbestgoodsname;
    }

    public String getIsbestgoodsname() {
        return isbestgoodsname;
    }

    /**
     * No check ties the status code to any allowed set of values; any string is stored.
     */
    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderstatusname(String orderstatusname) {
        this.orderstatusname = orderstatusname;
    }

    public String getOrderstatusname() {
        return orderstatusname;
    }

    /**
     * Area code, address and area name are set independently, so a caller changing the address
     * must update the others itself if they have to match.
     */
    public void setDeliveryareacode(String deliveryareacode) {
        this.deliveryareacode = deliveryareacode;
    }

    public String getDeliveryareacode() {
        return deliveryareacode;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryareaname(String deliveryareaname) {
        this.deliveryareaname = deliveryareaname;
    }

    public String getDeliveryareaname() {
        return deliveryareaname;
    }

    public void setBaseattr(String baseattr) {
        this.baseattr = baseattr;
    }

    public String getBaseattr() {
        return baseattr;
    }

    public void setBestattr(String bestattr) {
        this.bestattr = bestattr;
    }

    public String getBestattr() {
        return bestattr;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this record and
     * vice versa.
     */
    public void setZlborderabcloglist(List<Zlborderabcloglist> zlborderabcloglist) {
        this.zlborderabcloglist = zlborderabcloglist;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this record.
     */
    public List<Zlborderabcloglist> getZlborderabcloglist() {
        return zlborderabcloglist;
    }

    public void setOrdermemo(String ordermemo) {
        this.ordermemo = ordermemo;
    }

    public String getOrdermemo() {
        return ordermemo;
    }

    public void setSellcontact(String sellcontact) {
        this.sellcontact = sellcontact;
    }

    public String getSellcontact() {
        return sellcontact;
    }

    public void setSellcontactphone(String sellcontactphone) {
        this.sellcontactphone = sellcontactphone;
    }

    public String getSellcontactphone() {
        return sellcontactphone;
    }

    public void setBuycontact(String buycontact) {
        this.buycontact = buycontact;
    }

    public String getBuycontact() {
        return buycontact;
    }

    public void setBuycontactphone(String buycontactphone) {
        this.buycontactphone = buycontactphone;
    }

    public String getBuycontactphone() {
        return buycontactphone;
    }

    public void setInvoicetype(String invoicetype) {
        this.invoicetype = invoicetype;
    }

    public String getInvoicetype() {
        return invoicetype;
    }

    public void setContractnumber(String contractnumber) {
        this.contractnumber = contractnumber;
    }

    public String getContractnumber() {
        return contractnumber;
    }

    public void setContractsigndate(String contractsigndate) {
        this.contractsigndate = contractsigndate;
    }

    public String getContractsigndate() {
        return contractsigndate;
    }

    public void setContractcreaterid(String contractcreaterid) {
        this.contractcreaterid = contractcreaterid;
    }

    public String getContractcreaterid() {
        return contractcreaterid;
    }

    public void setContractcreatername(String contractcreatername) {
        this.contractcreatername = contractcreatername;
    }

    public String getContractcreatername() {
        return contractcreatername;
    }

    public void setContractcreatedate(String contractcreatedate) {
        this.contractcreatedate = contractcreatedate;
    }

    public String getContractcreatedate() {
        return contractcreatedate;
    }

    public void setContractconfirmid(String contractconfirmid) {
        this.contractconfirmid = contractconfirmid;
    }

    public String getContractconfirmid() {
        return contractconfirmid;
    }

    public void setContractconfirmname(String contractconfirmname) {
        this.contractconfirmname = contractconfirmname;
    }

    public String getContractconfirmname() {
        return contractconfirmname;
    }

    public void setContractconfirmdate(String contractconfirmdate) {
        this.contractconfirmdate = contractconfirmdate;
    }

    public String getContractconfirmdate() {
        return contractconfirmdate;
    }

    /**
     * contractstatus is free text here, like orderstatus, with no link to the contract dates.
     */
    public void setContractstatus(String contractstatus) {
        this.contractstatus = contractstatus;
    }

    public String getContractstatus() {
        return contractstatus;
    }

    public void setContractpath(String contractpath) {
        this.contractpath = contractpath;
    }

    public String getContractpath() {
        return contractpath;
    }

    public void setContractname(String contractname) {
        this.contractname = contractname;
    }

    public String getContractname() {
        return contractname;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getEarnest() {
        return earnest;
    }

    /**
     * buyfrozendeposit and sellfrozendeposit are separate strings; nothing here computes one from
     * earnest or from the other.
     */
    public void setBuyfrozendeposit(String buyfrozendeposit) {
        this.buyfrozendeposit = buyfrozendeposit;
    }

    public String getBuyfrozendeposit() {
        return buyfrozendeposit;
    }

    public void setTraderid(String traderid) {
        this.traderid = traderid;
    }

    public String getTraderid() {
        return traderid;
    }

    /**
     * djstatus, djimg and bzjstatus are stored exactly as received, and this class gives them no
     * further rules.
     */
    public void setDjstatus(String djstatus) {
        this.djstatus = djstatus;
    }

    public String getDjstatus() {
        return djstatus;
    }

    public void setDjimg(String djimg) {
        this.djimg = djimg;
    }

    public String getDjimg() {
        return djimg;
    }

    public void setBzjstatus(String bzjstatus) {
        this.bzjstatus = bzjstatus;
    }

    public String getBzjstatus() {
        return bzjstatus;
    }

    public void setSellfrozendeposit(String sellfrozendeposit) {
        this.sellfrozendeposit = sellfrozendeposit;
    }

    public String getSellfrozendeposit() {
        return sellfrozendeposit;
    }

    public void setDepositpaypoint(String depositpaypoint) {
        this.depositpaypoint = depositpaypoint;
    }

    public String getDepositpaypoint() {
        return depositpaypoint;
    }

    /**
     * Accepts any int, including negatives; no range check is made.
     */
    public void setDeliverynum(int deliverynum) {
        this.deliverynum = deliverynum;
    }

    /**
     * Returns 0 both when the JSON gave 0 and when the key was missing, so the two cases cannot be
     * told apart.
     */
    public int getDeliverynum() {
        return deliverynum;
    }

    /**
     * Like the log list setter, this keeps the caller's list reference, so passing null makes
     * getButtonlist return null.
     */
    public void setButtonlist(List<Buttonlist> buttonlist) {
        this.buttonlist = buttonlist;
    }

    /**
     * Returns the live list; callers iterating it should check for null first, since an absent
     * buttonList key leaves it unset.
     */
    public List<Buttonlist> getButtonlist() {
        return buttonlist;
    }

}
