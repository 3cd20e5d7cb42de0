/*
 * Wraps a single member record that Gson parses from the zlMember key, alongside whatever
 * OpFlagGsonBean contributes. ZlMember holds the record's fields as Strings under their JSON keys.
 * Its getData copies the region codes and names into a fresh Data object for code that works with
 * that type. Apart from getData, every method reads or replaces one field, so validation and
 * parsing of the String values are left to callers.
 */
package com.mirerio.hei.data.account;

import com.mirerio.hei.data.my_new.Data;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.google.gson.annotations.SerializedName;

public class ZlMemberBean extends OpFlagGsonBean {

    /**
     * Null when the JSON has no zlMember key, so callers must check the result of getZlMember
     * before reading its fields.
     */
    @SerializedName("zlMember")
    private ZlMember zlMember;

    public ZlMember getZlMember() {
        return zlMember;
    }

    public void setZlMember(ZlMember zlMember) {
        this.zlMember = zlMember;
    }

    /**
     * Several Java names differ from their JSON keys. card is read into cardId, cardimg and
     * cardimg2 into cardImgSide and cardImgBack, and endtime into endTime. marktag goes into
     * marktTag and commissioneridntel into commissionerIdntel. A search by key must therefore use
     * the annotation text.
     */
    public static class ZlMember {

        /**
         * As with every annotated field here, Gson matches the quoted key, so editing the quoted
         * text leaves the field null while renaming the Java field is harmless.
         */
        @SerializedName("base_order_string")
        private String baseOrderString;
        @SerializedName("dynamic_update_fileld")
        private String dynamicUpdateFileld;

        @SerializedName("id") private String id;
        @SerializedName("age") private String age;
        @SerializedName("membernum") private String membernum;
        @SerializedName("name") private String name;
        @SerializedName("tel") private String tel;
        @SerializedName("ctime") private String ctime;
        @SerializedName("commissionerid")
        private String commissionerid;
        @SerializedName("mobiletype")
        private String mobiletype;
        @SerializedName("card") private String cardId;
        @SerializedName("cardimg")
        private String cardImgSide;
        @SerializedName("cardimg2")
        private String cardImgBack;
        @SerializedName("signimg")
        private String signimg;
        @SerializedName("province")
        private String province;
        @SerializedName("city") private String city;
        @SerializedName("county") private String county;
        @SerializedName("begintime")
        private String begintime;
        @SerializedName("endtime") private String endTime;
        @SerializedName("unitarea") private String unitarea;
        @SerializedName("majorcroptype")
        private String majorcroptype;
        @SerializedName("content") private String content;
        @SerializedName("vilage") private String vilage;
        @SerializedName("cun") private String cun;
        @SerializedName("tun") private String tun;
        @SerializedName("certificate")
        private String certificate;
        @SerializedName("fertilizer")
        private String fertilizer;
        /**
         * Held as text rather than as a number or boolean, like isattention and checkstatus, so
         * any meaning of the value is decided by callers, who must also allow for null.
         */
        @SerializedName("status") private String status;
        @SerializedName("daynum") private String daynum;
        @SerializedName("synchronization")
        private String synchronization;
        @SerializedName("isattention")
        private String isattention;
        @SerializedName("marktag") private String marktTag;
        @SerializedName("commissioneridname")
        private String commissioneridName;
        @SerializedName("nowcommissionerid")
        private String nowCommissionerId;
        @SerializedName("commissioneridntel")
        private String commissionerIdntel;
        @SerializedName("farmerid") private String farmerId;
        /**
         * The name fields pair with the code fields province, city, county, vilage and cun; Gson
         * sets each independently, so either half of a pair may be null. tun has no name field.
         */
        @SerializedName("provincename")
        private String provinceName;
        @SerializedName("cityname") private String cityName;
        @SerializedName("countyname") private String countyName;
        @SerializedName("vilagename") private String vilageName;
        @SerializedName("cunname") private String cunName;
        private String checkstatus;

        public String getBaseOrderString() {
            return baseOrderString;
        }

        public void setBaseOrderString(String baseOrderString) {
            this.baseOrderString = baseOrderString;
        }

        public String getDynamicUpdateFileld() {
            return dynamicUpdateFileld;
        }

        public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
            this.dynamicUpdateFileld = dynamicUpdateFileld;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommissionerid() {
            return commissionerid;
        }

        public void setCommissionerid(String commissionerid) {
            this.commissionerid = commissionerid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardImgSide() {
            return cardImgSide;
        }

        public void setCardImgSide(String cardImgSide) {
            this.cardImgSide = cardImgSide;
        }

        public String getUnitarea() {
            return unitarea;
        }

        public void setUnitarea(String unitarea) {
            this.unitarea = unitarea;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getMajorcroptype() {
            return majorcroptype;
        }

        public void setMajorcroptype(String majorcroptype) {
            this.majorcroptype = majorcroptype;
        }

        public String getFertilizer() {
            return fertilizer;
        }

        public void setFertilizer(String fertilizer) {
            this.fertilizer = fertilizer;
        }

        public String getMobiletype() {
            return mobiletype;
        }

        public void setMobiletype(String mobiletype) {
            this.mobiletype = mobiletype;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getVilage() {
            return vilage;
        }

        public void setVilage(String vilage) {
            this.vilage = vilage;
        }

        public String getCun() {
            return cun;
        }

        public void setCun(String cun) {
            this.cun = cun;
        }

        public String getTun() {
            return tun;
        }

        public void setTun(String tun) {
            this.tun = tun;
        }

        public String getSignimg() {
            return signimg;
        }

        public void setSignimg(String signimg) {
            this.signimg = signimg;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getMembernum() {
            return membernum;
        }

        public void setMembernum(String membernum) {
            this.membernum = membernum;
        }

        public String getDaynum() {
            return daynum;
        }

        public void setDaynum(String daynum) {
            this.daynum = daynum;
        }

        public String getIsattention() {
            return isattention;
        }

        public void setIsattention(String isattention) {
            this.isattention = isattention;
        }

        public String getCardImgBack() {
            return cardImgBack;
        }

        public void setCardImgBack(String cardImgBack) {
            this.cardImgBack = cardImgBack;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCommissioneridName() {
            return commissioneridName;
        }

        public void setCommissioneridName(String commissioneridName) {
            this.commissioneridName = commissioneridName;
        }

        public String getNowCommissionerId() {
            return nowCommissionerId;
        }

        public void setNowCommissionerId(String nowCommissionerId) {
            this.nowCommissionerId = nowCommissionerId;
        }

        public String getCommissionerIdntel() {
            return commissionerIdntel;
        }

        public void setCommissionerIdntel(String commissionerIdntel) {
            this.commissionerIdntel = commissionerIdntel;
        }

        public String getSynchronization() {
            return synchronization;
        }

        public void setSynchronization(String synchronization) {
            this.synchronization = synchronization;
        }

        public String getMarktTag() {
            return marktTag;
        }

        public void setMarktTag(String marktTag) {
            this.marktTag = marktTag;
        }

        public String getFarmerId() {
            return farmerId;
        }

        public void setFarmerId(String farmerId) {
            this.farmerId = farmerId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getVilageName() {
            return vilageName;
        }

        public void setVilageName(String vilageName) {
            this.vilageName = vilageName;
        }

        public String getCunName() {
            return cunName;
        }

        public void setCunName(String cunName) {
            this.cunName = cunName;
        }

        public String getCheckstatus() {
            return checkstatus;
        }

        public void setCheckstatus(String checkstatus) {
            this.checkstatus = checkstatus;
        }

        /**
         * Builds a new Data on every call, so two calls give two distinct objects and changes to
         * the returned object never reach this member. Only the region values are copied, as
         * references. The other ZlMember fields are not carried over, and Data's remaining fields
         * are not set here. Null fields are passed on as null.
         */
        public Data getData() {
            Data data = new Data();
            // Reads vilage and vilageName straight from the fields while the lines below go
            // through getters, so a subclass overriding getVilage or getVilageName would not
            // change what lands here.
            data.setVillage(vilage);
            data.setVillagename(vilageName);
            data.setProvince(getProvince());
            data.setProvincename(getProvinceName());
            data.setCity(getCity());
            data.setCityname(getCityName());
            // cun and cunName go into Data's town fields. For example, cun "c1" with cunName "n1"
            // gives town "c1" and townname "n1".
            data.setTown(getCun());
            data.setTownname(getCunName());
            // tun has no matching name field and is written into Data's address rather than into a
            // level of its own.
            data.setAddress(getTun());
            // county and countyName fill Data's district pair, so code reading Data finds the
            // county values under district and districtname.
            data.setDistrict(getCounty());
            data.setDistrictname(getCountyName());
            return data;
        }
    }
}
