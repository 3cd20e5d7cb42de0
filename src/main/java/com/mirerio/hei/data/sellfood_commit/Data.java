/*
 * Carries one order record bound from JSON, and SellFoodCommitBean in the same package holds one
 * as its data field. Every field is a String with a plain getter and setter, none of which checks
 * or converts the value, so prices, weights, times and coordinates all stay as text. Gson binds
 * the fields directly, using the @SerializedName key where one is given and the field name
 * otherwise. Keys missing from the payload leave the matching field null. No field depends on
 * another, so setters may be called in any order.
 */
package com.mirerio.hei.data.sellfood_commit;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Unannotated fields such as this one are matched, under Gson's default naming, to the JSON
     * key of exactly the same spelling.
     */
    private String depotid;
    private String depotname;
    private String orderstatus;
    /**
     * The payload key is camelCase "hisType"; the annotation maps it onto the lower-case field,
     * and dropping it would leave histype null on every read.
     */
    @SerializedName("hisType")
    private String histype;
    private String ordernum;
    /**
     * Kept as text like every other field; a caller that compares it as a number must parse it and
     * deal with null or empty values first.
     */
    private String mildew;
    /**
     * optime, ctime, confirmtime, donetime, endtime and planbuytime are raw strings whose format
     * is whatever the payload carries; comparing them as text orders them correctly only if every
     * value uses the same fixed-width layout.
     */
    private String optime;
    private String opuserid;
    private String moisturecontent;
    private String orderid;
    /**
     * Bound to the snake_case key "base_order_string", the same key that Grainlist and
     * Usertypelist map in the sellfood package.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    private String accountname;
    /**
     * The field name is the JSON key, so acountnum must stay spelled as it is to keep matching the
     * payload.
     */
    private String acountnum;
    /**
     * gpsx and gpsy are separate strings that nothing here ties together, so one can be set while
     * the other stays null.
     */
    private String gpsx;
    private String gpsy;
    private String bank;
    private String confirmtime;
    private String farmeraddress;
    private String district;
    /**
     * tare, roughweight and unitweight are independent strings; this class computes nothing from
     * them, so any derived weight must be worked out by the caller.
     */
    private String tare;
    private String farmerid;
    private String orderstatustarget;
    private String complexion;
    private String failresaon;
    /**
     * failresaon is both field name and JSON key; a payload using any other spelling leaves it
     * null.
     */
    private String transportfee;
    private String other;
    /**
     * Maps the camelCase key "pushDevId"; without the annotation the lower-case field name would
     * be looked up instead and miss the value.
     */
    @SerializedName("pushDevId")
    private String pushdevid;
    private String neardepotid;
    private String proofimg;
    /**
     * summoney, orderprice, price and transportfee are stored as given; nothing here keeps them
     * consistent with one another, so a caller must not assume one was derived from the others.
     */
    private String summoney;
    private String receivingmethod;
    private String city;
    private String farmertel;
    private String brokerid;
    private String farmername;
    private String roughweight;
    private String brokername;
    private String category;
    private String orderprice;
    private String ctime;
    private String brokertel;
    private String planbuytime;
    /**
     * Reads the key "plateNum"; carType and storageId below follow the same capital-letter
     * pattern.
     */
    @SerializedName("plateNum")
    private String platenum;
    private String impurity;
    private String level;
    private String estimate;
    private String transportmanid;
    private String cardid;
    private String price;
    /**
     * Annotated for the same reason as plateNum: the JSON key keeps its capital T.
     */
    @SerializedName("carType")
    private String cartype;
    private String actual;
    private String ordertype;
    private String datasource;
    private String grade;
    /**
     * Maps "storageId"; this and the other five annotated fields are the only keys here whose
     * spelling differs from the Java name.
     */
    @SerializedName("storageId")
    private String storageid;
    private String remark;
    /**
     * cardimg1 and cardimg2 are independent slots, as are cartimg1 and cartimg2; an absent key
     * leaves its slot null, so each must be checked on its own.
     */
    private String cardimg1;
    private String seedtype;
    private String producer;
    private String parentsproofid;
    private String parentstorage;
    private String cardimg2;
    private String unitweight;
    private String transportmethod;
    /**
     * Stored exactly as received; nothing here checks its form before a caller uses it.
     */
    private String qrcodeurl;
    private String donetime;
    private String endtime;
    private String farmertype;
    private String bankcode;
    private String cartimg1;
    private String sort;
    private String cartid;
    private String cartimg2;
    /**
     * province, city and district are separate fields with no link enforced between them, so a
     * record can carry any combination, including some left null.
     */
    private String province;
    private String imperfect;
    /**
     * estimate and estimated are distinct fields bound to distinct keys; setting one never updates
     * the other.
     */
    private String estimated;

    /**
     * The accessors follow a different order from the field list, but each reads or writes only
     * its own field with no checks, so passing null simply clears the value.
     */
    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }

    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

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

    /**
     * Stores the text unchanged: no trimming, number check or null check happens, so both "" and
     * null pass straight through to getPrice.
     */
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

    /**
     * Gson fills pushdevid through the field, not through this setter, so code added here would
     * not run during JSON binding.
     */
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
     * bankcode, bank, acountnum and accountname are each set independently; filling one never
     * fills the others.
     */
    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankcode() {
        return bankcode;
    }

    /**
     * sort is held as text, so ordering records by it compares strings: "10" sorts before "9"
     * unless the caller parses it first.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }
}
