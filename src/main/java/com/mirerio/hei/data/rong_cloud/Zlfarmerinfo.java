/*
 * Holds one farmer record as a flat set of string properties, which Gson fills when a UserInfoBean
 * is parsed and callers read back through plain getters and setters. Every field is a String, even
 * ones whose names read like dates, counts or flags, so callers must parse them and handle null.
 * Two fields carry @SerializedName because their JSON keys differ in case; the rest are matched by
 * field name under Gson's default naming. No method checks, converts or derives a value.
 */
package com.mirerio.hei.data.rong_cloud;

import com.google.gson.annotations.SerializedName;

/**
 * equals and hashCode are not overridden, so two instances with identical fields are still unequal
 * and are kept as separate entries in a set.
 */
public class Zlfarmerinfo {

    /**
     * When the JSON lacks this key, Gson leaves the field null rather than empty, and getFarmerid
     * returns that null unchanged.
     */
    private String farmerid;
    private String farmername;
    private String farmertype;
    private String tel;
    private String cardid;
    /**
     * Its accessors sit further down next to completestatus; placement does not matter because
     * Gson reads and writes the fields themselves, not the getters and setters.
     */
    private String headimg;
    private String address;
    /**
     * Kept as text; any caller that needs a number from it must parse it and cope with null, empty
     * or non-numeric strings.
     */
    private String cultivated;
    private String qrcode;
    private String cardexpires;
    private String issuingagency;
    private String sex;
    /**
     * cardimg1 and cardimg2 are two independent slots rather than a list, so adding a third image
     * means a new field plus its accessors.
     */
    private String cardimg1;
    private String cardimg2;
    /**
     * year, month and day arrive as three separate strings and are never combined or range-checked
     * here; a caller building a date must join them itself and handle a missing part, for example
     * year "1980" with a null month.
     */
    private String year;
    private String month;
    private String day;
    private String account;
    /**
     * bankprovince and bankcity sit beside bankprovincename and bankcityname further down; each
     * setter touches only its own field, so changing one of a pair leaves the other as it was
     * unless the caller sets both.
     */
    private String bankcard;
    private String bank;
    private String bankcity;
    private String bankprovince;
    private String nation;
    private String datasource;
    /**
     * province, city and district here, and town and village below, each sit beside a matching
     * name field; as with the bank pairs, nothing keeps a value and its name field in step.
     */
    private String province;
    private String city;
    private String district;
    private String appaccount;
    private String apppassword;
    /**
     * Like status below, a plain string rather than a boolean or enum; compare it with equals,
     * since == on strings produced by parsing compares identity, not content.
     */
    private String completestatus;
    private String openid;
    private String createtime;
    private String logaccount;
    private String password;
    private String status;
    private String bankcode;
    /**
     * Gson matches JSON keys case-sensitively, so this annotation maps the mixed-case key
     * iszlCommissioner onto the lower-case field; without it the field would stay null.
     */
    @SerializedName("iszlCommissioner")
    private String iszlcommissioner;
    private String regionagentname;
    private String bankcityname;
    private String bankprovincename;
    private String provincename;
    private String cityname;
    private String districtname;
    private String userlevel;
    private String userlevelcode;
    /**
     * The same case mapping fills isam from the key isAm; the Java field can be renamed while the
     * annotation stays, since the key is taken from the annotation.
     */
    @SerializedName("isAm")
    private String isam;
    private String pushid;
    /**
     * stime and etime are independent strings; nothing here orders them or checks that etime comes
     * after stime.
     */
    private String stime;
    private String etime;
    private String town;
    private String village;
    /**
     * Stored only as a string; nothing in this class links it to the Zlallianceinfo object that
     * UserInfoBean holds beside this one.
     */
    private String allianceid;
    private String townname;
    private String villagename;
    private String easemobid;
    private String awardstatus;
    private String farmercode;
    private String requestsource;

    /**
     * Each setter stores its argument as given, including null or empty strings; no trimming or
     * validation happens anywhere in the class.
     */
    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    /**
     * Each getter returns the stored reference directly; String is immutable, so callers cannot
     * change this object through the returned value.
     */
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
     * Takes and returns a string, not a boolean, despite the is-prefixed name; test it with equals
     * against whatever text the server sends.
     */
    public void setIszlcommissioner(String iszlcommissioner) {
        this.iszlcommissioner = iszlcommissioner;
    }

    public String getIszlcommissioner() {
        return iszlcommissioner;
    }

    public void setRegionagentname(String regionagentname) {
        this.regionagentname = regionagentname;
    }

    public String getRegionagentname() {
        return regionagentname;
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

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevelcode(String userlevelcode) {
        this.userlevelcode = userlevelcode;
    }

    public String getUserlevelcode() {
        return userlevelcode;
    }

    public void setIsam(String isam) {
        this.isam = isam;
    }

    public String getIsam() {
        return isam;
    }

    public void setPushid(String pushid) {
        this.pushid = pushid;
    }

    public String getPushid() {
        return pushid;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStime() {
        return stime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return town;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getVillage() {
        return village;
    }

    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    public String getAllianceid() {
        return allianceid;
    }

    public void setTownname(String townname) {
        this.townname = townname;
    }

    public String getTownname() {
        return townname;
    }

    public void setVillagename(String villagename) {
        this.villagename = villagename;
    }

    public String getVillagename() {
        return villagename;
    }

    public void setEasemobid(String easemobid) {
        this.easemobid = easemobid;
    }

    public String getEasemobid() {
        return easemobid;
    }

    public void setAwardstatus(String awardstatus) {
        this.awardstatus = awardstatus;
    }

    public String getAwardstatus() {
        return awardstatus;
    }

    public void setFarmercode(String farmercode) {
        this.farmercode = farmercode;
    }

    public String getFarmercode() {
        return farmercode;
    }

    public void setRequestsource(String requestsource) {
        this.requestsource = requestsource;
    }

    public String getRequestsource() {
        return requestsource;
    }
}
