/*
 * Holds one flat record of text values: identity card, bank, account, region code and name pairs,
 * dates, status values and several identifiers. Callers fill it through setters and read it back
 * through getters. Each accessor pair reads or writes exactly one field. No setter validates,
 * converts or checks one field against another, so every value is null until its setter runs and
 * keeps whatever was last stored, null and empty strings included. Because the class is
 * Serializable and every field is a String, default Java serialization can write the whole record
 * without custom code.
 */
package com.mirerio.hei.data.my_new;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or renaming a field changes that value, and bytes written with the earlier
 * shape then fail to read back with InvalidClassException.
 */
public class Data implements Serializable {

    /**
     * Every field is a String, including year, month, day, createtime, stime, etime and status.
     * Nothing in this class parses them, so any caller that compares or computes with them must
     * convert the text and handle null itself.
     */
    private String account;
    private String address;
    private String allianceid;
    private String appaccount;
    private String apppassword;
    private String bank;
    private String bankcard;
    private String bankcity;
    /**
     * The code field and its matching name field are stored apart: bankcity with bankcityname
     * here, and bankprovince, province, city and district with their name fields below. Setting
     * one never updates the other, so a caller that changes a code must also set the name to keep
     * the pair consistent.
     */
    private String bankcityname;
    private String bankcode;
    private String bankprovince;
    private String bankprovincename;
    /**
     * The field keeps its underscore spelling, and its accessors follow it. Renaming the field or
     * its getter and setter changes the property name that any name-based mapping reads and
     * writes.
     */
    private String base_order_string;
    private String cardexpires;
    private String cardid;
    private String cardimg1;
    private String cardimg2;
    private String city;
    private String cityname;
    private String completestatus;
    private String createtime;
    private String cultivated;
    private String datasource;
    /**
     * year, month and day are three independent strings. Nothing combines them or checks that
     * together they form a real date. For example, a caller could set month to "13" and day to
     * "40", and both would be stored unchanged.
     */
    private String day;
    private String district;
    private String districtname;
    private String dynamic_update_fileld;
    private String easemobid;
    private String etime;
    private String farmerid;
    private String farmername;
    private String farmertype;
    private String headimg;
    private String issuingagency;
    private String iszlCommissioner;
    private String logaccount;
    private String month;
    private String nation;
    private String openid;
    private String password;
    private String province;
    private String provincename;
    private String pushid;
    private String qrcode;
    private String sex;
    private String status;
    /**
     * stime and etime are set separately. No code checks that either is a valid time or that stime
     * comes before etime.
     */
    private String stime;
    private String tel;
    private String town;
    private String townname;
    private String userlevel;
    private String userlevelcode;
    private String village;
    private String villagename;
    private String year;

    /**
     * Like every setter in this class, stores the argument directly, with no trimming, format
     * check or null check. A later call overwrites the earlier value.
     */
    public void setBase_order_string(String base_order_string) {
        this.base_order_string = base_order_string;
    }
    public String getBase_order_string() {
        return base_order_string;
    }

    /**
     * The accessors repeat the field's spelling, giving the bean property dynamic_update_fileld.
     * Changing the spelling in only the field or only the accessors breaks the match that
     * name-based mapping relies on.
     */
    public void setDynamic_update_fileld(String dynamic_update_fileld) {
        this.dynamic_update_fileld = dynamic_update_fileld;
    }
    public String getDynamic_update_fileld() {
        return dynamic_update_fileld;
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

    /**
     * Stores the text as given. A value such as "24" is kept as is; it is never widened to four
     * digits or checked against month and day.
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
     * Because the type is String and the getter uses the get prefix, bean introspection sees a
     * text property named iszlCommissioner, not a boolean "is" property. Callers must compare the
     * stored text, not read it as true or false.
     */
    public void setIszlCommissioner(String iszlCommissioner) {
        this.iszlCommissioner = iszlCommissioner;
    }
    public String getIszlCommissioner() {
        return iszlCommissioner;
    }

    /**
     * Pairs with the bankcity field: writing this name leaves bankcity untouched, and the reverse
     * holds too.
     */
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

    /**
     * This allianceid is separate from the alliancegroupid and alliancestatus fields held on
     * MyFragmentNewBean. No shown code copies values between them, so each must be set on its own
     * object.
     */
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

    /**
     * Last accessor pair in the class. A new field is read or written through accessors only once
     * both a getter and a setter are added for it, as for every field above.
     */
    public void setEasemobid(String easemobid) {
        this.easemobid = easemobid;
    }
    public String getEasemobid() {
        return easemobid;
    }

}
