/*
 * Holds one member entry, with every field a String, as carried in Memberlist's records list. It
 * shares 43 profile fields with Com and adds seven of its own, but the two classes have no common
 * type. Unlike Com it does not implement Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException. Each setter stores its argument and each getter returns it with no
 * checks, so anything never set reads null.
 */
package com.mirerio.hei.data.my_member_list;

public class Records {

    /**
     * With no annotations, under Gson's default naming each field matches a JSON key spelled
     * exactly like it, so renaming vilage or cun would leave that field null after parsing.
     */
    private String commissionerid;
    private String userid;
    private String commissionernum;
    private String name;
    private String tel;
    private String cardnum;
    /**
     * cardimg and cardimg2 are independent strings; setting one never touches the other.
     */
    private String cardimg;
    private String cardimg2;
    /**
     * Location appears twice, as province, city and county and as provincename, cityname and
     * countyname, and nothing here derives the names from the other fields.
     */
    private String province;
    private String city;
    private String county;
    private String vilage;
    private String address;
    /**
     * age, vilageacreage and plantarea are text, so parse them before comparing: as strings "9"
     * sorts after "10".
     */
    private String age;
    private String vilageacreage;
    private String plantarea;
    private String chemical;
    private String mobiletype;
    private String intention;
    /**
     * createtime, begintime and endtime are opaque strings; nothing here parses them or checks
     * their order.
     */
    private String createtime;
    private String grade;
    private String mark;
    private String tag;
    private String plantbreed;
    private String team;
    private String cun;
    private String tun;
    /**
     * This is a plain string, not a boolean; whatever text arrives is stored as it is.
     */
    private String synchronization;
    private String provincename;
    private String cityname;
    private String countyname;
    private String begintime;
    private String cooperatearea;
    private String endtime;
    private String teamname;
    /**
     * financialservice, farmerorder, shoporder, uavorder, headimg, contractfarming and ismember
     * exist only in this class, with no counterpart in Com.
     */
    private String financialservice;
    private String farmerorder;
    private String shoporder;
    private String signimg;
    private String liveimg;
    private String membernum;
    private String uavorder;
    private String headimg;
    private String contractfarming;
    /**
     * This is text. Test it by calling equals on a string literal with the field as the argument,
     * so a null field yields false instead of a NullPointerException.
     */
    private String ismember;
    private String attention;
    /**
     * Integer.parseInt("7") gives 7, but null or blank text throws NumberFormatException.
     */
    private String daynum;
    private String certificate;
    private String marktag;

    private String companycode;

    /**
     * Identifier fields such as commissionerid and userid are strings. Compare them with equals,
     * because == compares references, not text.
     */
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

    /**
     * Any text is accepted; the format is not checked.
     */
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
     * This changes province alone, and provincename keeps its old value unless it is set as well.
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

    /**
     * team and teamname are separate; setting team leaves teamname as it was.
     */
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

    /**
     * This shares its name with MemberListBean.membernum, but the two are unrelated fields on
     * different objects.
     */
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
     * An endtime earlier than begintime is accepted without complaint, since neither setter looks
     * at the other field.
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

    public String getCompanycode() {
        return companycode;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setContractfarming(String contractfarming) {
        this.contractfarming = contractfarming;
    }

    public String getContractfarming() {
        return contractfarming;
    }

    /**
     * uavorder, like farmerorder, shoporder, financialservice and contractfarming, also appears on
     * MemberListBean, and each object keeps its own value with no link between them.
     */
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

    public String getShoporder() {
        return shoporder;
    }

    /**
     * This returns null when no ismember value was supplied, so guard it before dereferencing.
     */
    public String getIsmember() {
        return ismember;
    }

    public void setIsmember(String ismember) {
        this.ismember = ismember;
    }

}
