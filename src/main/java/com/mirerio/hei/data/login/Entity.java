/*
 * Carries a farmer's account profile as flat text fields covering identity card data, bank
 * details, region codes and names, login credentials, and chat and social ids, each with a plain
 * getter and setter. One field, iszlcommissioner, is bound to the JSON key "iszlCommissioner"
 * through Gson's @SerializedName; every other field uses its own name as its key. No method
 * validates, converts or links fields, so every value is the text last set and starts as null.
 */
package com.mirerio.hei.data.login;

import com.google.gson.annotations.SerializedName;

public class Entity {

    /**
     * Stored as text; the expiry is never compared against any date here.
     */
    private String cardexpires;
    private String cardid;
    private String address;
    private String cultivated;
    private String qrcode;
    private String issuingagency;
    private String sex;
    private String cardimg1;
    private String cardimg2;
    /**
     * year, month and day are three separate strings that are never combined into a date. A caller
     * building one must parse each of them and handle nulls.
     */
    private String year;
    private String month;
    private String day;
    private String account;
    private String easemobid;
    private String bankcard;
    private String bank;
    /**
     * bankcity and bankprovince sit beside bankcityname and bankprovincename further down. The
     * class never looks one up from the other, so each pair must be set together to stay
     * consistent.
     */
    private String bankcity;
    private String bankprovince;
    private String nation;
    private String datasource;
    /**
     * province, city and district likewise pair with provincename, cityname and districtname, with
     * no lookup between them.
     */
    private String province;
    private String city;
    private String district;
    private String appaccount;
    /**
     * apppassword and password are separate fields, as are appaccount, account and logaccount;
     * setting one leaves the others untouched.
     */
    private String apppassword;
    private String headimg;
    private String completestatus;
    private String openid;
    private String createtime;
    private String logaccount;
    private String password;
    private String status;
    private String bankcode;

    /**
     * Gson reads the key "iszlCommissioner" into this field and writes it back under that name.
     * Because no alternate names are given, a key spelled "iszlcommissioner" is not matched and
     * the field stays null.
     */
    @SerializedName("iszlCommissioner")
    private String iszlcommissioner;

    private String bankcityname;
    private String bankprovincename;
    private String provincename;
    private String cityname;
    private String districtname;
    private String farmerid;
    private String farmername;
    private String farmertype;
    private String tel;

    public String getEasemobid() {
        return easemobid;
    }

    public void setEasemobid(String easemobid) {
        this.easemobid = easemobid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }

    public String getFarmername() {
        return farmername;
    }

    public void setFarmertype(String farmertype) {
        this.farmertype = farmertype;
    }

    public String getFarmertype() {
        return farmertype;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Each setter stores the given reference as is, so null or an empty string is kept without any
     * check.
     */
    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCultivated(String cultivated) {
        this.cultivated = cultivated;
    }

    public String getCultivated() {
        return cultivated;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcode() {
        return qrcode;
    }


    public void setCardexpires(String cardexpires) {
        this.cardexpires = cardexpires;
    }

    public String getCardexpires() {
        return cardexpires;
    }

    public void setIssuingagency(String issuingagency) {
        this.issuingagency = issuingagency;
    }

    public String getIssuingagency() {
        return issuingagency;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    /**
     * cardimg1 and cardimg2 are independent; one can be set while the other stays null.
     */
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

    /**
     * Any text is accepted, such as "13" or "abc"; no range check applies.
     */
    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank() {
        return bank;
    }

    public void setBankcity(String bankcity) {
        this.bankcity = bankcity;
    }

    public String getBankcity() {
        return bankcity;
    }

    public void setBankprovince(String bankprovince) {
        this.bankprovince = bankprovince;
    }

    public String getBankprovince() {
        return bankprovince;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getDatasource() {
        return datasource;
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

    public void setAppaccount(String appaccount) {
        this.appaccount = appaccount;
    }

    public String getAppaccount() {
        return appaccount;
    }

    /**
     * Stores the value exactly as passed, with no transformation in this class.
     */
    public void setApppassword(String apppassword) {
        this.apppassword = apppassword;
    }

    public String getApppassword() {
        return apppassword;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setCompletestatus(String completestatus) {
        this.completestatus = completestatus;
    }

    public String getCompletestatus() {
        return completestatus;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setLogaccount(String logaccount) {
        this.logaccount = logaccount;
    }

    public String getLogaccount() {
        return logaccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankcode() {
        return bankcode;
    }

    /**
     * The Java accessors use the lowercase spelling; only the serialized key differs, so code
     * calling these methods is unaffected by the annotation.
     */
    public void setIszlcommissioner(String iszlcommissioner) {
        this.iszlcommissioner = iszlcommissioner;
    }

    public String getIszlcommissioner() {
        return iszlcommissioner;
    }

    public void setBankcityname(String bankcityname) {
        this.bankcityname = bankcityname;
    }

    public String getBankcityname() {
        return bankcityname;
    }

    public void setBankprovincename(String bankprovincename) {
        this.bankprovincename = bankprovincename;
    }

    public String getBankprovincename() {
        return bankprovincename;
    }

    /**
     * Setting the name does not touch the province field, and the reverse holds too.
     */
    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCityname() {
        return cityname;
    }

    /**
     * Like the other name fields, this is filled only by its setter or by deserialization.
     */
    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getDistrictname() {
        return districtname;
    }
}
