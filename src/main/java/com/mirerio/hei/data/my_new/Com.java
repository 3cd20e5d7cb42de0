/*
 * Holds one member profile as text, in a form that can travel through Java serialization. It has
 * the same 43 profile fields as Records, plus two keys fixed by Gson annotations. It has none of
 * Records' order, service, headimg, contractfarming or ismember fields, and the two classes share
 * no type, so moving data between them means copying field by field. Every setter stores its
 * argument unchanged and every getter returns it, so unset fields read null.
 */
package com.mirerio.hei.data.my_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Com implements Serializable {


    /**
     * Gson takes these keys from the annotation strings, not from the field names. Renaming the
     * fields is harmless, but editing the key strings would leave them null.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * The remaining fields have no annotation, so under Gson's default naming each one is filled
     * only from a JSON key spelled exactly like the field, such as vilage or cun.
     */
    private String commissionerid;
    private String userid;
    private String commissionernum;
    private String name;
    private String tel;
    private String cardnum;
    private String cardimg;
    private String cardimg2;
    /**
     * Location is held twice, as province, city and county here and as provincename, cityname and
     * countyname further down, and nothing derives one set from the other.
     */
    private String province;
    private String city;
    private String county;
    private String vilage;
    private String address;
    /**
     * age, vilageacreage and plantarea are strings, so parse them before comparing: as text "9"
     * sorts after "10".
     */
    private String age;
    private String vilageacreage;
    private String plantarea;
    private String chemical;
    private String mobiletype;
    private String intention;
    /**
     * createtime, begintime and endtime are opaque strings; nothing parses them or checks that
     * begintime comes before endtime.
     */
    private String createtime;
    private String grade;
    private String mark;
    private String tag;
    private String plantbreed;
    private String team;
    /**
     * cun and tun are separate strings stored beside vilage, and none of the three is derived from
     * another.
     */
    private String cun;
    private String tun;
    /**
     * signimg and liveimg, like cardimg and cardimg2, hold text only; nothing they refer to is
     * loaded here.
     */
    private String signimg;
    private String liveimg;
    /**
     * This is stored as text; Integer.parseInt throws NumberFormatException on null or non-digit
     * content, so guard before converting.
     */
    private String membernum;
    private String attention;
    private String daynum;
    private String certificate;
    private String marktag;
    private String provincename;
    private String cityname;
    private String countyname;
    private String begintime;
    private String cooperatearea;
    private String endtime;
    private String teamname;
    private String synchronization;
    private String companycode;



    /**
     * Strings are immutable, so a stored value cannot change after the setter returns, even if the
     * caller still holds it.
     */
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

    public void setCommissionerid(String commissionerid) {
        this.commissionerid = commissionerid;
    }


    public String getCommissionerid() {
        return commissionerid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public String getUserid() {
        return userid;
    }

    public void setCommissionernum(String commissionernum) {
        this.commissionernum = commissionernum;
    }


    public String getCommissionernum() {
        return commissionernum;
    }

    /**
     * Null and empty strings are stored alike; nothing trims or validates the value.
     */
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

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }


    public String getCardnum() {
        return cardnum;
    }

    public void setCardimg(String cardimg) {
        this.cardimg = cardimg;
    }


    public String getCardimg() {
        return cardimg;
    }

    public void setCardimg2(String cardimg2) {
        this.cardimg2 = cardimg2;
    }


    public String getCardimg2() {
        return cardimg2;
    }

    /**
     * This changes province only, so updating a location also means setting provincename, city and
     * county, since nothing here links them.
     */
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

    public void setAddress(String address) {
        this.address = address;
    }


    public String getAddress() {
        return address;
    }

    public void setAge(String age) {
        this.age = age;
    }


    public String getAge() {
        return age;
    }

    public void setVilageacreage(String vilageacreage) {
        this.vilageacreage = vilageacreage;
    }


    public String getVilageacreage() {
        return vilageacreage;
    }

    public void setPlantarea(String plantarea) {
        this.plantarea = plantarea;
    }


    public String getPlantarea() {
        return plantarea;
    }

    public void setChemical(String chemical) {
        this.chemical = chemical;
    }


    public String getChemical() {
        return chemical;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }


    public String getMobiletype() {
        return mobiletype;
    }

    public void setIntention(String intention) {
        this.intention = intention;
    }


    public String getIntention() {
        return intention;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }


    public String getCreatetime() {
        return createtime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }


    public String getGrade() {
        return grade;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }


    public String getMark() {
        return mark;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getTag() {
        return tag;
    }

    public void setPlantbreed(String plantbreed) {
        this.plantbreed = plantbreed;
    }


    public String getPlantbreed() {
        return plantbreed;
    }

    public void setTeam(String team) {
        this.team = team;
    }


    public String getTeam() {
        return team;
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

    public void setLiveimg(String liveimg) {
        this.liveimg = liveimg;
    }


    public String getLiveimg() {
        return liveimg;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }


    public String getMembernum() {
        return membernum;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }


    public String getAttention() {
        return attention;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }


    public String getDaynum() {
        return daynum;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }


    public String getCertificate() {
        return certificate;
    }

    public void setMarktag(String marktag) {
        this.marktag = marktag;
    }


    public String getMarktag() {
        return marktag;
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

    /**
     * Any text is accepted, and an endtime earlier than begintime is stored without complaint.
     */
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }


    public String getBegintime() {
        return begintime;
    }

    public void setCooperatearea(String cooperatearea) {
        this.cooperatearea = cooperatearea;
    }


    public String getCooperatearea() {
        return cooperatearea;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }


    public String getEndtime() {
        return endtime;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }


    public String getTeamname() {
        return teamname;
    }

    public void setSynchronization(String synchronization) {
        this.synchronization = synchronization;
    }


    public String getSynchronization() {
        return synchronization;
    }

    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }


    /**
     * This returns null until setCompanycode runs or Gson finds a companycode key.
     */
    public String getCompanycode() {
        return companycode;
    }


}
