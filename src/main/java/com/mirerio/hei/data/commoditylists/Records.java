/*
 * Represents one commodity in a list page as 26 String fields covering identity, names, prices,
 * counts, images and shop details. Gson fills these when it reads Data.records, and because no
 * field carries @SerializedName, each value comes from a JSON key of exactly the same name. The
 * accessors only store and return values, so no field is parsed, defaulted or validated here.
 */
package com.mirerio.hei.data.commoditylists;

public class Records{

	/**
	 * commissionerprice, price and discountprice are Strings, so they must be parsed to BigDecimal
	 * or similar before any arithmetic or sorting; compared as text, "10" orders before "9".
	 */
	private String commissionerprice;
	private String createtime;
	private String collect;
	private String succcount;
	private String img;
	private String feature;
	private String grouponurl;
	private String shopname;
	private String lastcount;
	private String discountprice;
	private String shopid;
	/**
	 * status stays the raw String from the response, and no constants or enum are defined here for
	 * its values, so any checks on it compare text.
	 */
	private String status;
	private String goodsid;
	/**
	 * count, lastcount, succcount and volume are also Strings, so totals or stock checks need
	 * parsing first; a key missing from the JSON leaves the field null, and Integer.parseInt(null)
	 * throws NumberFormatException.
	 */
	private String count;
	private String price;
	private String groupon;
	private String goodmemo;
	private String goodtypet;
	private String volume;
	private String recommendation;
	private String largestsalesgoods;
	private String goodtypes;
	/**
	 * Image references arrive separately in img, goodmemoimg and attachimgpath, and no accessor
	 * here combines them or picks one over another.
	 */
	private String attachimgpath;
	private String goodname;
	private String goodtypef;
	private String goodmemoimg;


	public void setGoodsid(String goodsid){
		this.goodsid = goodsid;
	}

	public String getGoodsid(){
		return goodsid;
	}

	public void setGoodtypef(String goodtypef){
		this.goodtypef = goodtypef;
	}

	public String getGoodtypef(){
		return goodtypef;
	}

	public void setGoodtypes(String goodtypes){
		this.goodtypes = goodtypes;
	}

	public String getGoodtypes(){
		return goodtypes;
	}

	public void setGoodtypet(String goodtypet){
		this.goodtypet = goodtypet;
	}

	public String getGoodtypet(){
		return goodtypet;
	}

	public void setGoodname(String goodname){
		this.goodname = goodname;
	}

	public String getGoodname(){
		return goodname;
	}

	public void setGoodmemo(String goodmemo){
		this.goodmemo = goodmemo;
	}

	public String getGoodmemo(){
		return goodmemo;
	}

	public void setGoodmemoimg(String goodmemoimg){
		this.goodmemoimg = goodmemoimg;
	}

	public String getGoodmemoimg(){
		return goodmemoimg;
	}

	public void setCreatetime(String createtime){
		this.createtime = createtime;
	}

	public String getCreatetime(){
		return createtime;
	}

	public void setPrice(String price){
		this.price = price;
	}

	public String getPrice(){
		return price;
	}

	public void setDiscountprice(String discountprice){
		this.discountprice = discountprice;
	}

	public String getDiscountprice(){
		return discountprice;
	}

	public void setShopid(String shopid){
		this.shopid = shopid;
	}

	public String getShopid(){
		return shopid;
	}

	public void setVolume(String volume){
		this.volume = volume;
	}

	public String getVolume(){
		return volume;
	}

	public void setRecommendation(String recommendation){
		this.recommendation = recommendation;
	}

	public String getRecommendation(){
		return recommendation;
	}

	public void setCount(String count){
		this.count = count;
	}

	public String getCount(){
		return count;
	}

	public void setLastcount(String lastcount){
		this.lastcount = lastcount;
	}

	public String getLastcount(){
		return lastcount;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setImg(String img){
		this.img = img;
	}

	public String getImg(){
		return img;
	}

	public void setSucccount(String succcount){
		this.succcount = succcount;
	}

	public String getSucccount(){
		return succcount;
	}

	public void setFeature(String feature){
		this.feature = feature;
	}

	public String getFeature(){
		return feature;
	}

	public void setGroupon(String groupon){
		this.groupon = groupon;
	}

	public String getGroupon(){
		return groupon;
	}

	public void setGrouponurl(String grouponurl){
		this.grouponurl = grouponurl;
	}

	public String getGrouponurl(){
		return grouponurl;
	}

	public void setCollect(String collect){
		this.collect = collect;
	}

	public String getCollect(){
		return collect;
	}

	public void setAttachimgpath(String attachimgpath){
		this.attachimgpath = attachimgpath;
	}

	public String getAttachimgpath(){
		return attachimgpath;
	}

	public void setLargestsalesgoods(String largestsalesgoods){
		this.largestsalesgoods = largestsalesgoods;
	}

	public String getLargestsalesgoods(){
		return largestsalesgoods;
	}

	public void setShopname(String shopname){
		this.shopname = shopname;
	}

	public String getShopname(){
		return shopname;
	}

	/**
	 * The commissionerprice accessors come last and in getter-then-setter order, unlike the rest,
	 * but they store and return the field the same way.
	 */
	public String getCommissionerprice() {
		return commissionerprice;
	}

	public void setCommissionerprice(String commissionerprice) {
		this.commissionerprice = commissionerprice;
	}
}
