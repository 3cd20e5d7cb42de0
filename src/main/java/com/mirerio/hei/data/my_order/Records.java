/*
 * Describes one order entry as decoded from JSON. Nearly every value, including prices, amounts
 * and ids, is kept as a String exactly as received. The exceptions are one int count and two
 * nested lists. Gson binds most fields by their own names and the two lists by annotated keys.
 * Accessors only store and return values, so any parsing, formatting or null handling is left to
 * callers. Because the class is Serializable, writing it with Java serialization also requires any
 * elements in the two lists to be serializable.
 */
package com.mirerio.hei.data.my_order;

import com.mirerio.hei.data.payment_records.Zlborderabcloglist;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Records implements Serializable {

    /**
     * Stored and returned unchanged; like every String field here it is null when its JSON key is
     * absent, and no value is validated.
     */
    private String goodsclassifytype;

    /**
     * Kept as plain text; no path checking or resolving happens in this class.
     */
    private String gdmainimagepath;

    private String gdtype;

    private String gdtitle;

    /**
     * orderid and ordernumber are separate strings with no link enforced between them, so neither
     * can be derived from the other here.
     */
    private String orderid;

    private String ordernumber;

    /**
     * Buyer and seller each have an id and a name field, and traderid further down is a third,
     * independent id; nothing ties them together.
     */
    private String buytraderid;

    private String buytradername;

    private String selltraderid;

    private String selltradername;

    /**
     * goodstype and goodstypename are set independently, so a code and its display name can
     * disagree if only one is changed.
     */
    private String goodstype;

    private String goodstypename;

    /**
     * Same code-and-name pairing as goodstype; the setters do not keep the pair in step.
     */
    private String orderpricetype;

    private String orderpricetypename;

    /**
     * The price is text, not a number; callers that compute with it must parse it and cope with
     * null, empty or non-numeric input.
     */
    private String orderprice;

    /**
     * The ordered, delivered and total amounts are three unrelated strings with no sum or bound
     * checked between them; an ordered amount of "10" beside a delivered amount of "12" is stored
     * without complaint.
     */
    private String orderamount;

    private String hasdeliveryamount;

    private String ordertotalamount;

    /**
     * qualitychecktype and amountchecktype each travel with a separate name field, and changing a
     * code does not update its name.
     */
    private String qualitychecktype;

    private String qualitychecktypename;

    private String amountchecktype;

    private String amountchecktypename;

    /**
     * A String, not a boolean, so a flag must be compared as text; its display name sits in the
     * next field.
     */
    private String isbestgoods;

    private String isbestgoodsname;

    /**
     * orderstatus and orderstatusname are independent, and orderString sits between them as a
     * third field.
     */
    private String orderstatus;

    /**
     * It is camel-cased and has no annotation, so under Gson's default naming only a JSON key
     * spelled exactly "orderString" fills it; "orderstring" would leave it null.
     */
    private String orderString;

    private String orderstatusname;

    /**
     * A delivery area code and name pair, again with no consistency kept between the two.
     */
    private String deliveryareacode;

    private String deliveryareaname;

    /**
     * baseattr and bestattr are opaque strings; any structure inside them is left for callers to
     * parse.
     */
    private String baseattr;

    private String bestattr;

    private String ordermemo;

    /**
     * Seller and buyer contacts and phones are raw strings with no format check.
     */
    private String sellcontact;

    private String sellcontactphone;

    private String buycontact;

    private String buycontactphone;

    /**
     * Free text; no list of allowed invoice types is enforced here.
     */
    private String invoicetype;

    private String contractnumber;

    private String contractsignString;

    private String contractcreaterid;

    private String contractcreatername;

    private String contractcreateString;

    private String contractconfirmid;

    private String contractconfirmname;

    private String contractconfirmString;

    /**
     * contractstatus, contractpath and contractname are kept independently, so a path can be
     * present whatever the status says.
     */
    private String contractstatus;

    private String contractpath;

    private String contractname;

    /**
     * Earnest and both frozen deposits are strings, so any money arithmetic on them starts with
     * parsing and must handle null.
     */
    private String earnest;

    private String buyfrozendeposit;

    /**
     * A trader id kept apart from buytraderid and selltraderid; which of them it matches is not
     * decided here.
     */
    private String traderid;

    /**
     * The only primitive field: a missing or null JSON value leaves it at 0, so a zero cannot be
     * told apart from an absent count.
     */
    private int deliverynum;

    private String sellfrozendeposit;

    /**
     * Bound from the "buttonList" key; it is written as java.util.List, which is the same type as
     * the imported List used for the other list field.
     */
    @SerializedName("buttonList")
    private java.util.List<Buttonlist> buttonlist;

    /**
     * The date is kept as the received text; no parsing or time zone handling happens here.
     */
    private String orderdate;

    /**
     * djimg/djstatus and buybzjimg/buybzjstatus are two image-and-status string pairs with no rule
     * linking image and status.
     */
    private String djimg;

    private String djstatus;

    /**
     * Bound from the "zlBOrderAbcLogList" key; its element type lives in the payment_records
     * package, so changes there affect how this list decodes.
     */
    @SerializedName("zlBOrderAbcLogList")
    private List<Zlborderabcloglist> zlborderabcloglist;

    private String gdmode;

    private String buybzjimg;

    private String buybzjstatus;

    public String getBuybzjstatus() {
        return buybzjstatus;
    }

    public void setBuybzjstatus(String buybzjstatus) {
        this.buybzjstatus = buybzjstatus;
    }

    public String getBuybzjimg() {
        return buybzjimg;
    }

    public void setBuybzjimg(String buybzjimg) {
        this.buybzjimg = buybzjimg;
    }

    public String getGdmode() {
        return gdmode;
    }

    public void setGdmode(String gdmode) {
        this.gdmode = gdmode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this record.
     */
    public List<Zlborderabcloglist> getZlborderabcloglist() {
                return zlborderabcloglist;
            }

    /**
     * Stores the given reference, so later changes to the caller's list show up here too.
     */
    public void setZlborderabcloglist(List<Zlborderabcloglist> zlborderabcloglist) {
        this.zlborderabcloglist = zlborderabcloglist;
    }

    public String getDjstatus() {
        return djstatus;
    }

    public void setDjstatus(String djstatus) {
        this.djstatus = djstatus;
    }

    public String getDjimg() {
        return djimg;
    }

    public void setDjimg(String djimg) {
        this.djimg = djimg;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    /**
     * Shares the reference in the same way as the other list setter; passing null leaves
     * getButtonlist returning null.
     */
    public void setButtonlist(List<Buttonlist> buttonlist) {
        this.buttonlist = buttonlist;
    }

    public List<Buttonlist> getButtonlist() {
        return buttonlist;
    }

    public void setGoodsclassifytype(String goodsclassifytype) {
        this.goodsclassifytype = goodsclassifytype;
    }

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

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderString(String orderString) {
        this.orderString = orderString;
    }

    public String getOrderString() {
        return orderString;
    }

    public void setOrderstatusname(String orderstatusname) {
        this.orderstatusname = orderstatusname;
    }

    public String getOrderstatusname() {
        return orderstatusname;
    }

    public void setDeliveryareacode(String deliveryareacode) {
        this.deliveryareacode = deliveryareacode;
    }

    public String getDeliveryareacode() {
        return deliveryareacode;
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

    public void setContractsignString(String contractsignString) {
        this.contractsignString = contractsignString;
    }

    public String getContractsignString() {
        return contractsignString;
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

    public void setContractcreateString(String contractcreateString) {
        this.contractcreateString = contractcreateString;
    }

    public String getContractcreateString() {
        return contractcreateString;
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

    public void setContractconfirmString(String contractconfirmString) {
        this.contractconfirmString = contractconfirmString;
    }

    public String getContractconfirmString() {
        return contractconfirmString;
    }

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
     * Accepts any int, including negatives; nothing here bounds the count.
     */
    public void setDeliverynum(int deliverynum) {
        this.deliverynum = deliverynum;
    }

    public int getDeliverynum() {
        return deliverynum;
    }

    /**
     * Kept apart from buyfrozendeposit and earnest; no total across the three is held or checked.
     */
    public void setSellfrozendeposit(String sellfrozendeposit) {
        this.sellfrozendeposit = sellfrozendeposit;
    }

    public String getSellfrozendeposit() {
        return sellfrozendeposit;
    }

}
