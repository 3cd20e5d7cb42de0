/*
 * Carries one order record as flat String properties, each paired with a setter and getter that
 * store and return the value unchanged. With Gson, fields marked @SerializedName are matched by
 * that exact key and the rest by the field's own name under default naming. Because every field is
 * a String, codes, amounts, coordinates and times all arrive as text, and callers must parse them
 * or compare them as strings. No field has an initializer, so any key missing from the JSON leaves
 * its field null.
 */
package com.mirerio.hei.data.sellfood_success2;

import com.google.gson.annotations.SerializedName;

/**
 * orderid(订单主键),
 * farmerid(农户主键),
 * farmertel(农户手机号),
 * farmeraddress(农户住址),
 * gpsx(经度),
 * gpsy(纬度),
 * estimate(是否已评论0：未评论1：已评论),
 * ctime(订单创建时间),
 * brokerid(经纪人主键),
 * brokername(经纪人姓名),
 * brokertel(经纪人手机号),
 * actual(实际完成时间),
 * donetime(预计完成时间),
 * orderstatus(订单状态 1:待收购;2:已确认;3:已取消;4:待评论;5:已完成),
 * opuserid(操作用户主键),
 * optime(操作时间),
 * category(订单类型),
 * failresaon(拒绝理由),
 * remark(备注),
 * ordernum(订单号),
 * confirmtime(确认时间),
 * endtime(完成时间),
 * farmername(农户姓名),
 * qrcodeurl(二维码地址),
 * hisType(类型 0.销售订单实际完成 1.销售待评论、货物未入库完成 2.销售订单拒绝 3.销售订单已确认 4.销售订单待确定5.采购订单未入库完成6.购买已评论且入库完成7.采购订单已拒绝),
 * ordertype(订单类型1:小麦；2：玉米 3：其他),
 * price(要求单价),
 * moisturecontent(水份),
 * pushDevId(消息透传id),
 * cardid(身份证号),
 * cardimg1(身份证正面照),
 * cardimg2(身份证反面照),
 * receivingmethod(收货方式：100自己卖粮；101：配送),
 * farmertype(小户农户标识1:小户 2：农户),
 * level(等级),
 * other(其他(描述卖粮用处)),
 * summoney(利息金额),
 * datasource(数据来源),
 * orderprice(定金),
 * province(省),
 * city(市),
 * district(县),
 * depotid(粮库主键),
 * planbuytime(预计收购时间),
 * transportmethod(运输方式 104:存到粮库;105:运输到粮库),
 * transportfee(运输费用),
 * mildew(霉变),
 * imperfect(不完善粒),
 * seedtype(品种),
 * storageid(仓位主键),
 * transportmanid(运送人员),
 * cartid(车牌号),
 * cartimg1(车辆全景),
 * cartimg2(车牌照),
 * orderstatustarget(拒绝或取消状态),
 * neardepotid(附近粮库),
 * depotname(粮库名称),
 * estimated(是否评价),
 * grade(实际评定等级),
 * unitweight(容重),
 * impurity(杂质),
 * complexion(颜色),
 * carType(车辆类型),
 * plateNum(车牌号),
 * proofimg(交车凭证),
 * orderbank(卖方户名),
 * orderbankcard(卖方银行卡号),
 * orderbankcode(卖方开户网点),
 * bank(买方户名),
 * acountnum(买方银行卡号),
 * accountname(买方开户网点),
 * roughweight(毛重),
 * tare(皮重),
 * producer(生产商),
 * parentsproofid(交收证明id),
 * parentstorage(仓库),
 * bankcode(银行标识),
 * sort(积分),
 * dynamic_update_fileld(动态修改字段),
 * base_order_string(基础订单信息json串)
 */
public class Data {

    /**
     * Gson reads and writes this field under the snake_case key given, so the camelCase Java name
     * can be renamed without changing the JSON key as long as the annotation stays.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;

    /**
     * Held as raw text: if the payload carries a JSON object here instead of a string, Gson's
     * String adapter rejects it and the whole parse fails, so any structure inside must be parsed
     * separately by the caller.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;

    /**
     * Fields without an annotation map to JSON keys spelled exactly like the field, so renaming
     * one of them stops it from being filled and changes the key it is written under.
     */
    private String orderid;
    private String farmerid;
    private String farmertel;
    private String farmeraddress;
    /**
     * Coordinates are kept as text; turning them into numbers with Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on non-numeric text, so callers must
     * guard both.
     */
    private String gpsx;
    private String gpsy;
    /**
     * estimate and the later estimated field are separate keys and separate fields; setting one
     * never changes the other.
     */
    private String estimate;
    private String ctime;
    private String brokerid;
    private String brokername;
    private String brokertel;
    private String actual;
    private String donetime;
    /**
     * Status codes are strings, so a check must compare text, for example
     * "2".equals(getOrderstatus()), which also returns false rather than throwing when the field
     * is null.
     */
    private String orderstatus;
    private String opuserid;
    private String optime;
    private String category;
    private String failresaon;
    private String remark;
    private String ordernum;
    private String confirmtime;
    private String endtime;
    private String farmername;
    private String qrcodeurl;

    /**
     * The JSON key is camelCase while the field and its accessors use all lower case, so
     * getHistype returns what arrived under hisType.
     */
    @SerializedName("hisType")
    private String histype;
    private String ordertype;
    /**
     * Price and the other money fields (summoney, orderprice, transportfee) hold whatever text
     * Gson read, whether the JSON value was a number or a string, so arithmetic needs parsing
     * first, for example new BigDecimal("1.50").
     */
    private String price;
    private String moisturecontent;
    /**
     * Filled only from the camelCase key pushDevId; the accessors use the lower-case field name.
     */
    @SerializedName("pushDevId")
    private String pushdevid;
    private String cardid;
    private String cardimg1;
    private String cardimg2;
    /**
     * Method and type codes such as this one, farmertype and transportmethod are plain strings
     * with no checks, so any value the server sends is stored as is.
     */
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
     * Gson matches this field only against the key storageId, in that exact case.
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
    /**
     * Independent of estimate above; both can be present with different values.
     */
    private String estimated;
    private String grade;
    private String unitweight;
    private String impurity;
    private String complexion;

    /**
     * Read from the camelCase key carType; accessors are getCartype and setCartype.
     */
    @SerializedName("carType")
    private String cartype;

    /**
     * Read from plateNum; this is a separate field from cartid and is filled independently.
     */
    @SerializedName("plateNum")
    private String platenum;

    private String proofimg;
    private String orderbank;
    private String orderbankcard;
    private String orderbankcode;

    private String bank;
    private String acountnum;

    private String accountname;

    /**
     * Gross weight and tare are separate strings; no net weight is computed here, so a caller
     * subtracting them must parse both and handle either being null.
     */
    private String roughweight;
    private String tare;
    private String producer;
    private String parentsproofid;
    private String parentstorage;
    private String bankcode;

    private String sort;

    /**
     * Setters assign without validation, so null or empty text is stored as is; Gson does not call
     * them, because it writes the fields directly by reflection.
     */
    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    /**
     * Returns the stored text, or null when the key was absent; structured content inside it is
     * not decoded here.
     */
    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }
    /**
     * The accessor names keep the field's spelling, matching the JSON key dynamic_update_fileld.
     */
    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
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
    /**
     * Returns the status text unchanged; no mapping to names or numbers happens in this class.
     */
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
    /**
     * Returns the value read from the hisType key.
     */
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
    /**
     * Returns the value read from the pushDevId key.
     */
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
    /**
     * Returns the value read from storageId, null if the payload used any other spelling.
     */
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
    /**
     * Returns the value read from the carType key.
     */
    public String getCartype() {
        return cartype;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }
    /**
     * Returns the value read from the plateNum key.
     */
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

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }
    /**
     * With a default Gson, fields still null are left out entirely when this object is serialized,
     * rather than written as null.
     */
    public String getBankcode() {
        return bankcode;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        // Like every other getter, it returns the field unchanged, null if it was never set or was
        // missing from the JSON.
        return sort;
    }

}
