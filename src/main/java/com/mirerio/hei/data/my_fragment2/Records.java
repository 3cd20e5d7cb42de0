/*
 * Holds one record whose fields are all Strings, shaped for Gson to fill from JSON and for callers
 * to read back through plain getters and setters. Numbers, dates and flags therefore arrive as the
 * raw text of the response, and any parsing or comparison happens in the caller. Three fields take
 * their JSON key from a SerializedName annotation. The rest match a key equal to the field name
 * under Gson's default naming. No method checks, converts or links values, so fields may be set in
 * any order and each holds only what it was last given.
 */
package com.mirerio.hei.data.my_fragment2;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one that Gson can use, and
 * every field starts as null until set. No equals or hashCode is defined, so two records with
 * identical field values still compare unequal and count as distinct keys in a HashSet or HashMap.
 */
public class Records {
    /**
     * Held separately from gdstatusname. Setting one never changes the other, so the two can
     * disagree if only one is updated.
     */
    private String gdstatus;
    private String gdtitle;
    private String contactphone;
    private String goodsclassifytype;
    /**
     * This and the other date-like fields (salestartdate, deliverydate, invaliddate, gdcreatedate)
     * are plain text with no format checked here. Any ordering or date arithmetic has to parse
     * them first.
     */
    private String saleenddate;

    private String gdnumber;

    /**
     * The annotation fixes the JSON key exactly as spelled, so this Java field can be renamed
     * freely. The key string itself must match the response character for character, or the field
     * stays null.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld ;
    /**
     * Read from the snake_case key base_order_string. Without the annotation, Gson's default
     * naming would look for a key named baseOrderString instead.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * The key has a capital L while the field does not. The annotation bridges the two, because
     * Gson's default key matching is case-sensitive.
     */
    @SerializedName("buttonList")
    private  String buttonlist;

    private String gdid;

    private String gdtype;


    private String goodstype;

    private String gdoperatorid;

    private String gdtraderid;

    private String gdcreatedate;

    private String gdpublishdate;


    private String gdstatusname;

    private String gdmainimagepath;

    private String gdmemo;

    private String perfbondtype;



    private String pricetype;

    /**
     * Price, gdamount and the volume fields are text, so arithmetic needs parsing first. For
     * example, Double.parseDouble("") throws NumberFormatException, and passing null throws
     * NullPointerException.
     */
    private String price;

    private String gdamount;

    /**
     * Traded, tradable and total amount are stored independently. No relation between them is
     * computed or enforced here, so each is only the string received.
     */
    private String tradedvolume;

    private String tradablevolume;

    private String minvolume;

    private String shortoverflow;

    private String tradetype;

    private String deliverydate;

    private String salestartdate;


    private String stockareacode;

    private String invoicetypestr;

    private String invaliddate;

    /**
     * Flags such as this one, beststatus and isrecommend are strings, not booleans, so a check has
     * to compare text. Writing the literal first, as in "1".equals(getIsbestgoods()), gives false
     * for a missing key instead of throwing on null.
     */
    private String isbestgoods;

    private String beststatus;

    private String bestdate;
    private String contact;

    private String blockcode;

    private String year;
    private String originplace;
    private String levelcode;
    private String unitweight;

    private String sf;

    private String mb;

    private String depositstatus;
    private String isrecommend;

    private String batchnum;

    private String codename;

    private String tradertype;
    /**
     * Setters assign without any check, so null and empty strings are stored as given. Gson writes
     * fields directly by reflection and does not go through these methods.
     */
    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    /**
     * Returns null when the key was absent from the JSON, when it was set to JSON null, or when it
     * was never set, because no default value is supplied.
     */
    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }
    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    public void setButtonlist(String buttonlist) {
        this.buttonlist = buttonlist;
    }
    public String getButtonlist() {
        return buttonlist;
    }

    public void setGdid(String gdid) {
        this.gdid = gdid;
    }
    public String getGdid() {
        return gdid;
    }

    public void setGdnumber(String gdnumber) {
        this.gdnumber = gdnumber;
    }
    public String getGdnumber() {
        return gdnumber;
    }

    public void setGdtype(String gdtype) {
        this.gdtype = gdtype;
    }
    public String getGdtype() {
        return gdtype;
    }

    public void setGoodsclassifytype(String goodsclassifytype) {
        this.goodsclassifytype = goodsclassifytype;
    }
    public String getGoodsclassifytype() {
        return goodsclassifytype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }
    public String getGoodstype() {
        return goodstype;
    }

    public void setGdoperatorid(String gdoperatorid) {
        this.gdoperatorid = gdoperatorid;
    }
    public String getGdoperatorid() {
        return gdoperatorid;
    }

    public void setGdtraderid(String gdtraderid) {
        this.gdtraderid = gdtraderid;
    }
    public String getGdtraderid() {
        return gdtraderid;
    }

    public void setGdcreatedate(String gdcreatedate) {
        this.gdcreatedate = gdcreatedate;
    }
    public String getGdcreatedate() {
        return gdcreatedate;
    }

    public void setGdpublishdate(String gdpublishdate) {
        this.gdpublishdate = gdpublishdate;
    }
    public String getGdpublishdate() {
        return gdpublishdate;
    }

    public void setGdstatus(String gdstatus) {
        this.gdstatus = gdstatus;
    }
    public String getGdstatus() {
        return gdstatus;
    }

    public void setGdstatusname(String gdstatusname) {
        this.gdstatusname = gdstatusname;
    }
    public String getGdstatusname() {
        return gdstatusname;
    }

    public void setGdmainimagepath(String gdmainimagepath) {
        this.gdmainimagepath = gdmainimagepath;
    }
    public String getGdmainimagepath() {
        return gdmainimagepath;
    }

    public void setGdmemo(String gdmemo) {
        this.gdmemo = gdmemo;
    }
    public String getGdmemo() {
        return gdmemo;
    }

    public void setPerfbondtype(String perfbondtype) {
        this.perfbondtype = perfbondtype;
    }
    public String getPerfbondtype() {
        return perfbondtype;
    }

    public void setGdtitle(String gdtitle) {
        this.gdtitle = gdtitle;
    }
    public String getGdtitle() {
        return gdtitle;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }
    public String getPricetype() {
        return pricetype;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice() {
        return price;
    }

    public void setGdamount(String gdamount) {
        this.gdamount = gdamount;
    }
    public String getGdamount() {
        return gdamount;
    }

    public void setTradedvolume(String tradedvolume) {
        this.tradedvolume = tradedvolume;
    }
    public String getTradedvolume() {
        return tradedvolume;
    }

    public void setTradablevolume(String tradablevolume) {
        this.tradablevolume = tradablevolume;
    }
    public String getTradablevolume() {
        return tradablevolume;
    }

    public void setMinvolume(String minvolume) {
        this.minvolume = minvolume;
    }
    public String getMinvolume() {
        return minvolume;
    }

    public void setShortoverflow(String shortoverflow) {
        this.shortoverflow = shortoverflow;
    }
    public String getShortoverflow() {
        return shortoverflow;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }
    public String getTradetype() {
        return tradetype;
    }

    public void setDeliverydate(String deliverydate) {
        this.deliverydate = deliverydate;
    }
    public String getDeliverydate() {
        return deliverydate;
    }

    public void setSalestartdate(String salestartdate) {
        this.salestartdate = salestartdate;
    }
    public String getSalestartdate() {
        return salestartdate;
    }

    public void setSaleenddate(String saleenddate) {
        this.saleenddate = saleenddate;
    }
    public String getSaleenddate() {
        return saleenddate;
    }

    public void setStockareacode(String stockareacode) {
        this.stockareacode = stockareacode;
    }
    public String getStockareacode() {
        return stockareacode;
    }

    public void setInvoicetypestr(String invoicetypestr) {
        this.invoicetypestr = invoicetypestr;
    }
    public String getInvoicetypestr() {
        return invoicetypestr;
    }

    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }
    public String getInvaliddate() {
        return invaliddate;
    }

    public void setIsbestgoods(String isbestgoods) {
        this.isbestgoods = isbestgoods;
    }
    public String getIsbestgoods() {
        return isbestgoods;
    }

    public void setBeststatus(String beststatus) {
        this.beststatus = beststatus;
    }
    public String getBeststatus() {
        return beststatus;
    }

    public void setBestdate(String bestdate) {
        this.bestdate = bestdate;
    }
    public String getBestdate() {
        return bestdate;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
    public String getContact() {
        return contact;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }
    public String getContactphone() {
        return contactphone;
    }

    public void setBlockcode(String blockcode) {
        this.blockcode = blockcode;
    }
    public String getBlockcode() {
        return blockcode;
    }

    /**
     * Kept as text with no check that it is numeric. A caller needing a number must parse it and
     * handle null or empty input.
     */
    public void setYear(String year) {
        this.year = year;
    }
    public String getYear() {
        return year;
    }

    public void setOriginplace(String originplace) {
        this.originplace = originplace;
    }
    public String getOriginplace() {
        return originplace;
    }

    public void setLevelcode(String levelcode) {
        this.levelcode = levelcode;
    }
    public String getLevelcode() {
        return levelcode;
    }

    public void setUnitweight(String unitweight) {
        this.unitweight = unitweight;
    }
    public String getUnitweight() {
        return unitweight;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }
    public String getSf() {
        return sf;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }
    public String getMb() {
        return mb;
    }

    /**
     * Like the other status fields, it is only stored and returned. No method here interprets its
     * value or ties it to gdstatus or beststatus.
     */
    public void setDepositstatus(String depositstatus) {
        this.depositstatus = depositstatus;
    }
    public String getDepositstatus() {
        return depositstatus;
    }
    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }
    public String getIsrecommend() {
        return isrecommend;
    }


    public void setBatchnum(String batchnum) {
        this.batchnum = batchnum;
    }
    public String getBatchnum() {
        return batchnum;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }
    public String getCodename() {
        return codename;
    }

    /**
     * The final accessor pair follows the same plain copy pattern. Adding a new JSON field means
     * adding both the field and its pair of methods.
     */
    public void setTradertype(String tradertype) {
        this.tradertype = tradertype;
    }
    public String getTradertype() {
        return tradertype;
    }

}
