/*
 * Holds one protocol record as plain string properties that Gson fills by reflection from a JSON
 * object, so each field's name, or its SerializedName value, is the JSON key it binds to.
 * Instances arrive inside MyProtocolListBean's entitylist and are read back through the getters.
 * The setters only overwrite the stored reference. No constructor is declared, so every field
 * starts null and stays null when its key is absent from the response.
 */
package com.mirerio.hei.data.my_new_protocol;

import com.google.gson.annotations.SerializedName;

/**
 * Every property is a String, including ones named for areas, years, times and identifiers. Gson
 * reads a JSON number or boolean into these fields as its text, so "acreage": 12.5 is stored as
 * "12.5" and any numeric use needs parsing by the caller.
 */
public class Entitylist {
    /**
     * Under Gson's default naming policy an unannotated field binds only to a key spelled exactly
     * like it, case included, so a key "Account" would leave account null.
     */
    private String account;
    private String acreage;
    private String address;
    private String agreemaddress;
    private String agreementid;
    private String agreementyear;
    private String agreemfarmername;
    private String agreemtel;
    private String bank;
    private String bankcard;
    private String bankcity;
    private String bankprovince;
    /**
     * Gson binds this field to the snake_case key in the annotation, not to the Java name. The
     * field can be renamed freely, but the annotation string must keep matching the server's key
     * character for character.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    private String cardid;
    private String checkstatus;
    private String city;
    private String createtime;
    private String depotname;
    private String district;
    /**
     * Only the annotation value, spelled exactly as shown, fills this field. Records binds the
     * same key the same way.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String farmerid;
    private String farmername;
    private String farmertype;
    private String foodcategory;
    private String foodvariety;
    private String graindepotid;
    private String id;
    private String industrialization;
    private String openid;
    private String province;
    private String remarkf;
    private String remarks;
    private String remarkt;
    private String tel;
    private String totalarea;
    /**
     * Gson writes fields directly during parsing and does not call setters, so logic added to any
     * setter here would not run on parsed data, only on explicit calls.
     */
    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    /**
     * Returns null when the response had no base_order_string key or sent it as JSON null.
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

    /**
     * This class does not check uniqueness, so two entries in one list with equal ids stay as
     * separate objects.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }
    public String getFarmerid() {
        return farmerid;
    }

    public void setFoodcategory(String foodcategory) {
        this.foodcategory = foodcategory;
    }
    public String getFoodcategory() {
        return foodcategory;
    }

    public void setFoodvariety(String foodvariety) {
        this.foodvariety = foodvariety;
    }
    public String getFoodvariety() {
        return foodvariety;
    }

    /**
     * acreage and totalarea are text, so comparing them directly is lexicographic:
     * "10".compareTo("2.5") is negative because '1' sorts before '2', even though 10 is larger.
     */
    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }
    public String getAcreage() {
        return acreage;
    }

    /**
     * The timestamp is kept exactly as the server formatted it. String ordering matches time order
     * only when every value shares one fixed-width format with the largest unit first.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCreatetime() {
        return createtime;
    }

    /**
     * remarkf, remarks and remarkt bind three distinct keys independently; a response carrying
     * only one of them leaves the other two null.
     */
    public void setRemarkf(String remarkf) {
        this.remarkf = remarkf;
    }
    public String getRemarkf() {
        return remarkf;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getRemarks() {
        return remarks;
    }

    public void setRemarkt(String remarkt) {
        this.remarkt = remarkt;
    }
    public String getRemarkt() {
        return remarkt;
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

    /**
     * Held as text, so Integer.parseInt is needed for arithmetic, and it throws
     * NumberFormatException on null or an empty string.
     */
    public void setAgreementyear(String agreementyear) {
        this.agreementyear = agreementyear;
    }
    public String getAgreementyear() {
        return agreementyear;
    }

    public void setGraindepotid(String graindepotid) {
        this.graindepotid = graindepotid;
    }
    public String getGraindepotid() {
        return graindepotid;
    }

    /**
     * Status values are text; compare them with equals rather than ==, because each parse creates
     * new String objects and == can be false for equal contents.
     */
    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }
    public String getCheckstatus() {
        return checkstatus;
    }

    public void setIndustrialization(String industrialization) {
        this.industrialization = industrialization;
    }
    public String getIndustrialization() {
        return industrialization;
    }

    public void setAgreementid(String agreementid) {
        this.agreementid = agreementid;
    }
    public String getAgreementid() {
        return agreementid;
    }

    public void setAgreemfarmername(String agreemfarmername) {
        this.agreemfarmername = agreemfarmername;
    }
    public String getAgreemfarmername() {
        return agreemfarmername;
    }

    public void setAgreemtel(String agreemtel) {
        this.agreemtel = agreemtel;
    }
    public String getAgreemtel() {
        return agreemtel;
    }

    public void setAgreemaddress(String agreemaddress) {
        this.agreemaddress = agreemaddress;
    }
    public String getAgreemaddress() {
        return agreemaddress;
    }

    public void setDepotname(String depotname) {
        this.depotname = depotname;
    }
    public String getDepotname() {
        return depotname;
    }

    public void setFarmername(String farmername) {
        this.farmername = farmername;
    }
    public String getFarmername() {
        return farmername;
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

    public void setFarmertype(String farmertype) {
        this.farmertype = farmertype;
    }
    public String getFarmertype() {
        return farmertype;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
    public String getOpenid() {
        return openid;
    }

    /**
     * Like acreage, this is text; summing entries with + concatenates, e.g. "3" + "4" gives "34",
     * so parse before adding.
     */
    public void setTotalarea(String totalarea) {
        this.totalarea = totalarea;
    }
    public String getTotalarea() {
        return totalarea;
    }

}
