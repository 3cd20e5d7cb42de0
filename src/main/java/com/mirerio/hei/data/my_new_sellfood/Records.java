/*
 * Holds one order entry from a sell-food list page, with every property kept as a String that Gson
 * fills by reflection from one JSON object in Data's records list. Most fields bind to a key
 * spelled exactly like the field. Seven carry SerializedName so that camelCase or snake_case keys
 * reach lowercase Java fields. Getters return the stored reference and setters overwrite it
 * without checks. Any key missing from the response leaves its field null, because no constructor
 * assigns defaults.
 */
package com.mirerio.hei.data.my_new_sellfood;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes fields directly rather than through setters, so logic placed in a setter here
 * affects only code that calls it, not parsed records.
 */
public class Records {
    /**
     * This is the same key and Java name as in Entitylist; the annotation string, not the field
     * name, must match the server's key.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * orderid and ordernum bind to two separate keys and are not linked here, so setting one
     * leaves the other unchanged.
     */
    private String orderid;
    private String farmerid;
    private String farmertel;
    private String farmeraddress;
    /**
     * gpsx and gpsy arrive as text, e.g. a JSON 116.4 becomes "116.4". Double.parseDouble is
     * needed before numeric use; it throws NullPointerException for null and NumberFormatException
     * for "".
     */
    private String gpsx;
    private String gpsy;
    /**
     * estimate and estimated are distinct keys bound to distinct fields, so a response may fill
     * one and leave the other null.
     */
    private String estimate;
    /**
     * ctime, donetime, optime, confirmtime, endtime and planbuytime keep the server's text
     * unparsed. Comparing them as strings orders them by time only when all share one fixed-width
     * format.
     */
    private String ctime;
    private String brokerid;
    private String brokername;
    private String brokertel;
    private String actual;
    private String donetime;
    /**
     * orderstatus and orderstatustarget hold text codes. Test them with equals, since each parse
     * yields new String objects and == may fail even for equal values.
     */
    private String orderstatus;
    private String opuserid;
    private String optime;
    private String category;
    /**
     * The field name matches its JSON key letter for letter. Changing its spelling in Java stops
     * Gson from filling it unless a SerializedName with the current spelling is added; the same
     * holds for acountnum.
     */
    private String failresaon;
    private String remark;
    private String ordernum;
    private String confirmtime;
    private String endtime;
    private String farmername;
    private String qrcodeurl;
    /**
     * Gson maps the camelCase key in the annotation onto this lowercase field. Without the
     * annotation, "hisType" would not bind under the default naming policy.
     */
    @SerializedName("hisType")
    private String histype;
    private String ordertype;
    /**
     * price, orderprice, summoney and transportfee are text, so adding them with + concatenates,
     * e.g. "12.5" + "3" gives "12.53". Parse them first, for example with new BigDecimal, which
     * throws on null or "".
     */
    private String price;
    /**
     * moisturecontent, impurity, mildew, imperfect and grade keep exactly the text sent. A JSON
     * number such as 14.5 is stored as "14.5", with no rounding or unit handling here.
     */
    private String moisturecontent;
    /**
     * The JSON key is pushDevId; only the annotation lets it reach this lowercase field.
     */
    @SerializedName("pushDevId")
    private String pushdevid;
    private String cardid;
    /**
     * cardimg1, cardimg2, cartimg1, cartimg2, proofimg and qrcodeurl each hold whatever string the
     * server sends for that key. This class neither loads nor checks them.
     */
    private String cardimg1;
    private String cardimg2;
    private String receivingmethod;
    private String farmertype;
    private String level;
    private String other;
    private String summoney;
    private String datasource;
    private String orderprice;
    private String province;
    private String city;
    private String district;
    private String depotid;
    private String planbuytime;
    private String transportmethod;
    private String transportfee;
    private String mildew;
    private String imperfect;
    private String seedtype;
    /**
     * The storageId key binds here only through the annotation. parentstorage is a separate
     * unannotated key and is not derived from this value.
     */
    @SerializedName("storageId")
    private String storageid;
    private String transportmanid;
    private String cartid;
    private String cartimg1;
    private String cartimg2;
    private String orderstatustarget;
    private String neardepotid;
    private String depotname;
    private String estimated;
    private String grade;
    private String unitweight;
    private String impurity;
    private String complexion;
    /**
     * carType and plateNum are camelCase in JSON and reach these lowercase fields only through
     * their annotations. Renaming the annotation strings changes which keys bind.
     */
    @SerializedName("carType")
    private String cartype;
    @SerializedName("plateNum")
    private String platenum;
    private String proofimg;
    /**
     * orderbank, orderbankcard and orderbankcode bind different keys from bank, bankcode,
     * acountnum and accountname. Nothing here copies one group into the other or checks that they
     * agree.
     */
    private String orderbank;
    private String orderbankcard;
    private String orderbankcode;
    private String bank;
    private String acountnum;
    private String accountname;
    /**
     * roughweight, tare and unitweight are separate text values. Combining them with +
     * concatenates, e.g. "1200" + "200" gives "1200200", so convert them to numbers before any
     * arithmetic.
     */
    private String roughweight;
    private String tare;
    private String producer;
    private String parentsproofid;
    private String parentstorage;
    private String bankcode;
    /**
     * sort is text, so a String comparison places "10" before "9" because '1' precedes '9'. Parse
     * it first when numeric order is needed.
     */
    private String sort;
    private String receivingmethodname;//提货方式

    /**
     * receivingmethodname and receivingmethod bind to two separate keys, and nothing in this class
     * keeps them consistent; either may be null while the other is set.
     */
    public String getReceivingmethodname() {
        return receivingmethodname;
    }

    public void setReceivingmethodname(String receivingmethodname) {
        this.receivingmethodname = receivingmethodname;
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

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * Returns null when the response lacked an orderid key or sent JSON null, so callers using it
     * as a map key must handle null.
     */
    public String getOrderid() {
        return orderid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmertel(String farmertel) {
        this.farmertel = farmertel;
    }

    public String getFarmertel() {
        return farmertel;
    }

    public void setFarmeraddress(String farmeraddress) {
        this.farmeraddress = farmeraddress;
    }

    public String getFarmeraddress() {
        return farmeraddress;
    }

    public void setGpsx(String gpsx) {
        this.gpsx = gpsx;
    }

    public String getGpsx() {
        return gpsx;
    }

    public void setGpsy(String gpsy) {
        this.gpsy = gpsy;
    }

    public String getGpsy() {
        return gpsy;
    }

    public void setEstimate(String estimate) {
        this.estimate = estimate;
    }

    public String getEstimate() {
        return estimate;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokername(String brokername) {
        this.brokername = brokername;
    }

    public String getBrokername() {
        return brokername;
    }

    public void setBrokertel(String brokertel) {
        this.brokertel = brokertel;
    }

    public String getBrokertel() {
        return brokertel;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getActual() {
        return actual;
    }

    public void setDonetime(String donetime) {
        this.donetime = donetime;
    }

    public String getDonetime() {
        return donetime;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOpuserid(String opuserid) {
        this.opuserid = opuserid;
    }

    public String getOpuserid() {
        return opuserid;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public String getOptime() {
        return optime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setFailresaon(String failresaon) {
        this.failresaon = failresaon;
    }

    public String getFailresaon() {
        return failresaon;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setHistype(String histype) {
        this.histype = histype;
    }

    public String getHistype() {
        return histype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setMoisturecontent(String moisturecontent) {
        this.moisturecontent = moisturecontent;
    }

    public String getMoisturecontent() {
        return moisturecontent;
    }

    public void setPushdevid(String pushdevid) {
        this.pushdevid = pushdevid;
    }

    public String getPushdevid() {
        return pushdevid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardimg1(String cardimg1) {
        this.cardimg1 = cardimg1;
    }

    public String getCardimg1() {
        return cardimg1;
    }

    public void setCardimg2(String cardimg2) {
        this.cardimg2 = cardimg2;
    }

    public String getCardimg2() {
        return cardimg2;
    }

    public void setReceivingmethod(String receivingmethod) {
        this.receivingmethod = receivingmethod;
    }

    public String getReceivingmethod() {
        return receivingmethod;
    }

    public void setFarmertype(String farmertype) {
        this.farmertype = farmertype;
    }

    public String getFarmertype() {
        return farmertype;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * other binds to the JSON key named other like any plain field; it is a single String, not a
     * collection, so a JSON object or array under that key would fail to parse into it.
     */
    public String getOther() {
        return other;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public String getSummoney() {
        return summoney;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setDepotid(String depotid) {
        this.depotid = depotid;
    }

    public String getDepotid() {
        return depotid;
    }

    public void setPlanbuytime(String planbuytime) {
        this.planbuytime = planbuytime;
    }

    public String getPlanbuytime() {
        return planbuytime;
    }

    public void setTransportmethod(String transportmethod) {
        this.transportmethod = transportmethod;
    }

    public String getTransportmethod() {
        return transportmethod;
    }

    public void setTransportfee(String transportfee) {
        this.transportfee = transportfee;
    }

    public String getTransportfee() {
        return transportfee;
    }

    public void setMildew(String mildew) {
        this.mildew = mildew;
    }

    public String getMildew() {
        return mildew;
    }

    public void setImperfect(String imperfect) {
        this.imperfect = imperfect;
    }

    public String getImperfect() {
        return imperfect;
    }

    public void setSeedtype(String seedtype) {
        this.seedtype = seedtype;
    }

    public String getSeedtype() {
        return seedtype;
    }

    public void setStorageid(String storageid) {
        this.storageid = storageid;
    }

    public String getStorageid() {
        return storageid;
    }

    public void setTransportmanid(String transportmanid) {
        this.transportmanid = transportmanid;
    }

    public String getTransportmanid() {
        return transportmanid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    public String getCartid() {
        return cartid;
    }

    public void setCartimg1(String cartimg1) {
        this.cartimg1 = cartimg1;
    }

    public String getCartimg1() {
        return cartimg1;
    }

    public void setCartimg2(String cartimg2) {
        this.cartimg2 = cartimg2;
    }

    public String getCartimg2() {
        return cartimg2;
    }

    public void setOrderstatustarget(String orderstatustarget) {
        this.orderstatustarget = orderstatustarget;
    }

    public String getOrderstatustarget() {
        return orderstatustarget;
    }

    public void setNeardepotid(String neardepotid) {
        this.neardepotid = neardepotid;
    }

    public String getNeardepotid() {
        return neardepotid;
    }

    public void setDepotname(String depotname) {
        this.depotname = depotname;
    }

    public String getDepotname() {
        return depotname;
    }

    public void setEstimated(String estimated) {
        this.estimated = estimated;
    }

    public String getEstimated() {
        return estimated;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setUnitweight(String unitweight) {
        this.unitweight = unitweight;
    }

    public String getUnitweight() {
        return unitweight;
    }

    public void setImpurity(String impurity) {
        this.impurity = impurity;
    }

    public String getImpurity() {
        return impurity;
    }

    public void setComplexion(String complexion) {
        this.complexion = complexion;
    }

    public String getComplexion() {
        return complexion;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getCartype() {
        return cartype;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setProofimg(String proofimg) {
        this.proofimg = proofimg;
    }

    public String getProofimg() {
        return proofimg;
    }

    public void setOrderbank(String orderbank) {
        this.orderbank = orderbank;
    }

    public String getOrderbank() {
        return orderbank;
    }

    public void setOrderbankcard(String orderbankcard) {
        this.orderbankcard = orderbankcard;
    }

    public String getOrderbankcard() {
        return orderbankcard;
    }

    public void setOrderbankcode(String orderbankcode) {
        this.orderbankcode = orderbankcode;
    }

    public String getOrderbankcode() {
        return orderbankcode;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank() {
        return bank;
    }

    public void setAcountnum(String acountnum) {
        this.acountnum = acountnum;
    }

    public String getAcountnum() {
        return acountnum;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getAccountname() {
        return accountname;
    }

    /**
     * The setter stores the given string unchanged, so a caller passing "" leaves an empty value
     * rather than null, and later parsing must handle both.
     */
    public void setRoughweight(String roughweight) {
        this.roughweight = roughweight;
    }

    public String getRoughweight() {
        return roughweight;
    }

    public void setTare(String tare) {
        this.tare = tare;
    }

    public String getTare() {
        return tare;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getProducer() {
        return producer;
    }

    public void setParentsproofid(String parentsproofid) {
        this.parentsproofid = parentsproofid;
    }

    public String getParentsproofid() {
        return parentsproofid;
    }

    public void setParentstorage(String parentstorage) {
        this.parentstorage = parentstorage;
    }

    public String getParentstorage() {
        return parentstorage;
    }

    /**
     * bankcode and orderbankcode are independent fields, so updating one through its setter does
     * not touch the other.
     */
    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns the text exactly as received; see the field's note on numeric ordering.
     */
    public String getSort() {
        return sort;
    }

}
