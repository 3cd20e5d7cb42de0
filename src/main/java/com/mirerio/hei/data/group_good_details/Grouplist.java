/*
 * Holds one group-buying record as plain text, covering the region, the group and its leader, the
 * product on offer and the current user's order and payment. Callers fill it through the setters
 * and read it back through the getters. No method computes, converts or cross-checks a value, so
 * each get returns exactly the last value set, or null if none was set. Instances share no state
 * and need no particular order of calls.
 */
package com.mirerio.hei.data.group_good_details;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null. Together with the matching get/set pairs, this follows the JavaBeans pattern that
 * reflection-based mappers use. No equals or hashCode is declared, so two instances holding the
 * same text are still unequal.
 */
public class Grouplist {
    /**
     * Identifiers, counts, times and prices below are all kept as String. A caller that needs a
     * number or a date must parse it and handle a null, empty or malformed value itself.
     */
    private String allianceid;//组团id
    private String alliancenum;//组团编号
    private String province;//省
    private String city;//市
    private String county;//区
    private String town;//镇
    private String village;//村
    private String ctime;//组团创建时间
    private String content;//联盟联系电话
    /**
     * This field is separate from farmername further down, even though both carry the same note.
     * Writing one leaves the other untouched, so a reader must fetch the field the writer actually
     * filled.
     */
    private String alliancename;//盟主姓名
    private String pnum;//组团人数
    private String endtime;//结束时间
    private String startalliance;//发起组团
    /**
     * groupbuyingcount and buyingcount are independent values, and nothing here keeps them
     * consistent with pnum or with each other.
     */
    private String groupbuyingcount;//组团中数量
    private String buyingcount;//已组成数量
    private String noticecount;//未公告数量
    private String farmername;//盟主姓名
    private String tel;//电话
    private String noticeid;//联盟公告id
    private String farmerid;//农户id
    private String title;//标题
    private String publishtime;//发布时间
    private String headimg;//头像
    private String alliancecount;//参与人数
    private String description;//描述
    private String regionpnum;//组团总人数
    private String regionalliancecount;//组团总数
    private String alliancegroupid;//组团商品关联id
    private String groupid;//团id
    private String goodname;//商品名字
    /**
     * goodmemeo and goodmemo, declared lower, are two separate fields with their own accessors.
     * Setting one does not copy into the other.
     */
    private String goodmemeo;//标题
    /**
     * Nothing here decrements lastcount. With lastcount "5" and count "2", getLastcount still
     * returns "5" until a caller sets a new value.
     */
    private String lastcount;//剩余数量
    private String goodimg;//图片（首张默认）
    private String feature;//商品特点
    private String originalprice;//原价
    private String limitperson;//限购次数
    private String id;//id
    private String tag;//标签

    /**
     * The fields from here on describe the current user's order and payment, held on the same
     * object as the group and product data.
     */
    private String orderid;//当前用户订单id
    private String ordernum;//当前用户订单号
    private String count;//当前用户订单商品数量
    private String price;//商品价格
    /**
     * totalprice is stored, not computed. After setting price "10" and count "3", totalprice stays
     * at whatever was last set, or null, rather than becoming "30".
     */
    private String totalprice;//当前用户订单商品总价格
    private String personnum;//总人数
    private String serial;//流水号
    private String paystatus;//支付状态
    private String serialstatus;//流水状态
    /**
     * The format in the note is not enforced. stime and etime accept any text, and they are never
     * compared with each other here.
     */
    private String stime;//开始时间:yyyy-MM-dd HH:mm
    private String etime;//截止时间:yyyy-MM-dd HH:mm
    private String groupprice;//团购价
    /**
     * codevalue is kept as text, so a check against its codes must compare strings such as "02"
     * rather than the number 2. The leading zero matters in that comparison.
     */
    private String codevalue;//按钮,01不显示，02：开团中，03：已结束
    private String provincecode;//省编码
    private String goodmemo;//标题-换行
    /**
     * Although named like a list, farmerlist holds a single String. Any structure inside it must
     * be parsed by the caller.
     */
    private String farmerlist;//商品数量等，前端要回调加减操作
    private String createtime;//组团时间
    private String imgone;//图片
    /**
     * imgtwo, nickname, volume and farmertel carry no notes. Like the other fields, they are plain
     * text with no rule applied.
     */
    private String imgtwo;
    private String nickname;
    private String volume;
    private String farmertel;
    private String goodsid;//商品id
    private String allianceimg;//农户头像


    /**
     * Each setter assigns its argument as given, including null or an empty string. Setters return
     * nothing, so calls cannot be chained.
     */
    public void setAllianceid(String allianceid) {
        this.allianceid = allianceid;
    }

    /**
     * Each getter returns the stored reference directly. Because Strings are immutable, a caller
     * cannot change the field through the returned value.
     */
    public String getAllianceid() {
        return allianceid;
    }

    public void setAlliancenum(String alliancenum) {
        this.alliancenum = alliancenum;
    }

    public String getAlliancenum() {
        return alliancenum;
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

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setAlliancename(String alliancename) {
        this.alliancename = alliancename;
    }

    public String getAlliancename() {
        return alliancename;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getPnum() {
        return pnum;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setStartalliance(String startalliance) {
        this.startalliance = startalliance;
    }

    public String getStartalliance() {
        return startalliance;
    }

    public void setGroupbuyingcount(String groupbuyingcount) {
        this.groupbuyingcount = groupbuyingcount;
    }

    public String getGroupbuyingcount() {
        return groupbuyingcount;
    }

    public void setBuyingcount(String buyingcount) {
        this.buyingcount = buyingcount;
    }

    public String getBuyingcount() {
        return buyingcount;
    }

    public void setNoticecount(String noticecount) {
        this.noticecount = noticecount;
    }

    public String getNoticecount() {
        return noticecount;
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

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return farmerid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getAlliancecount() {
        return alliancecount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setRegionpnum(String regionpnum) {
        this.regionpnum = regionpnum;
    }

    public String getRegionpnum() {
        return regionpnum;
    }

    public void setRegionalliancecount(String regionalliancecount) {
        this.regionalliancecount = regionalliancecount;
    }

    public String getRegionalliancecount() {
        return regionalliancecount;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
    }

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodname() {
        return goodname;
    }

    /**
     * This setter pairs with goodmemeo, not goodmemo. A bean-style mapper treats the two spellings
     * as separate properties.
     */
    public void setGoodmemeo(String goodmemeo) {
        this.goodmemeo = goodmemeo;
    }

    public String getGoodmemeo() {
        return goodmemeo;
    }

    public void setLastcount(String lastcount) {
        this.lastcount = lastcount;
    }

    public String getLastcount() {
        return lastcount;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getFeature() {
        return feature;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setLimitperson(String limitperson) {
        this.limitperson = limitperson;
    }

    public String getLimitperson() {
        return limitperson;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    /**
     * count is a String, so a value such as "0" or "-1" is accepted as is, with no range check.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Setting the total does not touch price or count. Setting either of those does not refresh
     * this value.
     */
    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setPersonnum(String personnum) {
        this.personnum = personnum;
    }

    public String getPersonnum() {
        return personnum;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setSerialstatus(String serialstatus) {
        this.serialstatus = serialstatus;
    }

    public String getSerialstatus() {
        return serialstatus;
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

    public void setGroupprice(String groupprice) {
        this.groupprice = groupprice;
    }

    public String getGroupprice() {
        return groupprice;
    }

    /**
     * The code is stored without checking it against the listed values, so an unknown code such as
     * "04" is kept and returned unchanged.
     */
    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setGoodmemo(String goodmemo) {
        this.goodmemo = goodmemo;
    }

    public String getGoodmemo() {
        return goodmemo;
    }

    public void setFarmerlist(String farmerlist) {
        this.farmerlist = farmerlist;
    }

    public String getFarmerlist() {
        return farmerlist;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setImgone(String imgone) {
        this.imgone = imgone;
    }

    public String getImgone() {
        return imgone;
    }

    public void setImgtwo(String imgtwo) {
        this.imgtwo = imgtwo;
    }

    public String getImgtwo() {
        return imgtwo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setFarmertel(String farmertel) {
        this.farmertel = farmertel;
    }

    public String getFarmertel() {
        return farmertel;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    /**
     * All fields are private, so a new field is only reachable from outside through its own
     * get/set pair like this one.
     */
    public void setAllianceimg(String allianceimg) {
        this.allianceimg = allianceimg;
    }

    public String getAllianceimg() {
        return allianceimg;
    }
}
