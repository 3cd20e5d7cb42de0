/*
 * Holds one member's details as String fields, shaped for Gson to fill from a nested JSON object
 * and for callers to read through getters and setters. Identifiers, balances, counts, times and
 * flags are all kept as raw text, so callers parse whatever they need. Three fields take their
 * JSON key from a SerializedName annotation. The rest rely on the key equalling the field name
 * under Gson's default naming. Fields are independent: no method derives one from another,
 * validates a value, or keeps related fields in step.
 */
package com.mirerio.hei.data.my_member_detail;

import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so every field starts null and stays null for any
 * key missing from the JSON. Without equals or hashCode, two instances with the same values are
 * still distinct objects to collections.
 */
public class Entity {
    /**
     * Image fields such as this one, cardimg, cardimg2 and signimg are held as plain strings.
     * Nothing here loads, checks or resolves them.
     */
    private String headimg;

    /**
     * One of several identifier fields, alongside farmerid, commissionerid, nowcommissionerid and
     * hnfwshopid. Each is read separately, and none is derived from another.
     */
    private String id;

    private String commissionerid;

    private String name;

    private String tel;

    /**
     * Age is text, so numeric use needs Integer.parseInt or similar. That call throws
     * NumberFormatException on an empty or non-numeric value.
     */
    private String age;

    private String card;

    private String cardimg;

    private String unitarea;

    private String status;

    /**
     * This time and begintime and endtime are stored as received, with no format enforced.
     * Comparing them as strings only orders them correctly if every value uses the same
     * fixed-width layout.
     */
    private String ctime;

    private String majorcroptype;

    private String fertilizer;

    private String mobiletype;

    private String content;

    /**
     * The province, city, county, vilage and cun fields sit beside the provincename, cityname,
     * countyname, vilagename and cunname fields. Setting one of a pair never updates the other, so
     * they stay consistent only if both are set together.
     */
    private String province;

    private String city;

    private String county;

    private String vilage;

    private String cun;

    private String tun;

    private String signimg;

    private String certificate;

    private String membernum;

    /**
     * This and membernum look like counts but are strings. Parsing is left to the caller, along
     * with handling null when the key is missing.
     */
    private String daynum;

    /**
     * Flag-like values here, such as isattention, synchronization and checkstatus, are compared as
     * text by callers. A missing key leaves null, so comparisons should put the literal first, as
     * in "1".equals(getIsattention()).
     */
    private String isattention;

    private String cardimg2;

    private String farmerid;

    private String begintime;

    private String endtime;

    private String commissioneridname;

    private String nowcommissionerid;

    private String commissioneridntel;

    private String synchronization;

    private String marktag;

    private String checkstatus;

    private String waxiaokey;

    private String provincename;

    private String cityname;

    private String countyname;

    private String vilagename;

    private String cunname;

    private String hnfwshopid;

    private String membersource;

    private String sex;
    /**
     * The JSON key is bankcardNo, with a capital N. The annotation is required because Gson's
     * default matching is case-sensitive and would otherwise look for bankcardno.
     */
    @SerializedName("bankcardNo")
    private String bankcardno;

    private String shopname;

    /**
     * This, withdrawnbalance and frozenbalance are separate strings, and nothing here computes one
     * from the others. Arithmetic needs parsing. For instance, new BigDecimal("") throws
     * NumberFormatException, and BigDecimal keeps decimal digits exact where double may not.
     */
    private String balance;

    private String withdrawnbalance;

    private String frozenbalance;
    /**
     * Read from the key memberCard. Renaming the Java field is harmless as long as the annotation
     * value is kept.
     */
    @SerializedName("memberCard")
    private String membercard;
    /**
     * Read from the key memberLevel, for the same case-sensitivity reason as memberCard.
     */
    @SerializedName("memberLevel")
    private String memberlevel;

    /**
     * This field and uavorder, farmerorder, financialservice and shoporder share names with fields
     * of MemberDetailBean, but they are separate. These are filled from inside the entity object
     * and the bean's from the top level, so one set can hold values while the other stays null.
     */
    private String contractfarming;

    private String uavorder;

    private String farmerorder;

    private String financialservice;

    private String shoporder;

    /**
     * Each accessor below only reads or writes its own field. Null passes through unchanged in
     * both directions.
     */
    public String getHeadimg()
    {
        return headimg;
    }
    public void setHeadimg(String headimg)
    {
        this.headimg=headimg;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setCommissionerid(String commissionerid) {
        this.commissionerid = commissionerid;
    }
    public String getCommissionerid() {
        return commissionerid;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getTel() {
        return tel;
    }

    public void setAge(String age) {
        this.age = age;
    }
    public String getAge() {
        return age;
    }

    public void setCard(String card) {
        this.card = card;
    }
    public String getCard() {
        return card;
    }

    public void setCardimg(String cardimg) {
        this.cardimg = cardimg;
    }
    public String getCardimg() {
        return cardimg;
    }

    public void setUnitarea(String unitarea) {
        this.unitarea = unitarea;
    }
    public String getUnitarea() {
        return unitarea;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
    public String getCtime() {
        return ctime;
    }

    public void setMajorcroptype(String majorcroptype) {
        this.majorcroptype = majorcroptype;
    }
    public String getMajorcroptype() {
        return majorcroptype;
    }

    public void setFertilizer(String fertilizer) {
        this.fertilizer = fertilizer;
    }
    public String getFertilizer() {
        return fertilizer;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }
    public String getMobiletype() {
        return mobiletype;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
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

    public void setCounty(String county) {
        this.county = county;
    }
    public String getCounty() {
        return county;
    }

    public void setVilage(String vilage) {
        this.vilage = vilage;
    }
    public String getVilage() {
        return vilage;
    }

    public void setCun(String cun) {
        this.cun = cun;
    }
    public String getCun() {
        return cun;
    }

    public void setTun(String tun) {
        this.tun = tun;
    }
    public String getTun() {
        return tun;
    }

    public void setSignimg(String signimg) {
        this.signimg = signimg;
    }
    public String getSignimg() {
        return signimg;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
    public String getCertificate() {
        return certificate;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }
    public String getMembernum() {
        return membernum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }
    public String getDaynum() {
        return daynum;
    }

    public void setIsattention(String isattention) {
        this.isattention = isattention;
    }
    public String getIsattention() {
        return isattention;
    }

    public void setCardimg2(String cardimg2) {
        this.cardimg2 = cardimg2;
    }
    public String getCardimg2() {
        return cardimg2;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }
    public String getFarmerid() {
        return farmerid;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }
    public String getBegintime() {
        return begintime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getEndtime() {
        return endtime;
    }

    public void setCommissioneridname(String commissioneridname) {
        this.commissioneridname = commissioneridname;
    }
    public String getCommissioneridname() {
        return commissioneridname;
    }

    public void setNowcommissionerid(String nowcommissionerid) {
        this.nowcommissionerid = nowcommissionerid;
    }
    public String getNowcommissionerid() {
        return nowcommissionerid;
    }

    public void setCommissioneridntel(String commissioneridntel) {
        this.commissioneridntel = commissioneridntel;
    }
    public String getCommissioneridntel() {
        return commissioneridntel;
    }

    public void setSynchronization(String synchronization) {
        this.synchronization = synchronization;
    }
    public String getSynchronization() {
        return synchronization;
    }

    public void setMarktag(String marktag) {
        this.marktag = marktag;
    }
    public String getMarktag() {
        return marktag;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }
    public String getCheckstatus() {
        return checkstatus;
    }

    public void setWaxiaokey(String waxiaokey) {
        this.waxiaokey = waxiaokey;
    }
    public String getWaxiaokey() {
        return waxiaokey;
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

    public void setCountyname(String countyname) {
        this.countyname = countyname;
    }
    public String getCountyname() {
        return countyname;
    }

    public void setVilagename(String vilagename) {
        this.vilagename = vilagename;
    }
    public String getVilagename() {
        return vilagename;
    }

    public void setCunname(String cunname) {
        this.cunname = cunname;
    }
    public String getCunname() {
        return cunname;
    }

    public void setHnfwshopid(String hnfwshopid) {
        this.hnfwshopid = hnfwshopid;
    }
    public String getHnfwshopid() {
        return hnfwshopid;
    }

    public void setMembersource(String membersource) {
        this.membersource = membersource;
    }
    public String getMembersource() {
        return membersource;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getSex() {
        return sex;
    }


    /**
     * Stores the value exactly as given, with no format check or masking applied.
     */
    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }
    public String getBankcardno() {
        return bankcardno;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
    public String getShopname() {
        return shopname;
    }

    /**
     * Accepts any string, including empty or non-numeric text. Validation, if wanted, has to
     * happen before this call.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }
    public String getBalance() {
        return balance;
    }

    public void setWithdrawnbalance(String withdrawnbalance) {
        this.withdrawnbalance = withdrawnbalance;
    }
    public String getWithdrawnbalance() {
        return withdrawnbalance;
    }

    public void setFrozenbalance(String frozenbalance) {
        this.frozenbalance = frozenbalance;
    }
    public String getFrozenbalance() {
        return frozenbalance;
    }

    public void setMembercard(String membercard) {
        this.membercard = membercard;
    }
    public String getMembercard() {
        return membercard;
    }
    public void setMemberlevel(String memberlevel) {
        this.memberlevel = memberlevel;
    }
    public String getMemberlevel() {
        return memberlevel;
    }



    public void setContractfarming(String contractfarming) {
        this.contractfarming = contractfarming;
    }
    public String getContractfarming() {
        return contractfarming;
    }

    public void setUavorder(String uavorder) {
        this.uavorder = uavorder;
    }
    public String getUavorder() {
        return uavorder;
    }


    public void setFarmerorder(String farmerorder) {
        this.farmerorder = farmerorder;
    }
    public String getFarmerorder() {
        return farmerorder;
    }

    public void setFinancialservice(String financialservice) {
        this.financialservice = financialservice;
    }
    public String getFinancialservice() {
        return financialservice;
    }

    public void setShoporder(String shoporder) {
        this.shoporder = shoporder;
    }
    /**
     * Returns null when the entity object had no shoporder key, independent of the bean-level
     * shoporder.
     */
    public String getShoporder() {
        return shoporder;
    }



}
