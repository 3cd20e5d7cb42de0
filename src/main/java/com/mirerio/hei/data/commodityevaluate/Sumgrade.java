/*
 * Holds the summary record attached to an evaluation response, and every value is kept as a
 * String, including grade, sumgrade and createtime, so any numeric or date use needs parsing by
 * the caller. Two fields take their JSON keys from @SerializedName and the rest match keys by
 * field name. The accessors only store and return values, with no defaults or checks.
 */
package com.mirerio.hei.data.commodityevaluate;

import com.google.gson.annotations.SerializedName;

public class Sumgrade{

	private String grade;
	private String imgtwo;
	private String imgone;
	private String goodsid;
	/**
	 * Gson reads base_order_string into this camel-case field; the Java name can change freely as
	 * long as the annotation value stays the same, and the same holds for dynamicUpdateFileld
	 * below.
	 */
	@SerializedName("base_order_string")
	private String baseOrderString;
	@SerializedName("dynamic_update_fileld")
	private String dynamicUpdateFileld;
	private String id;
	/**
	 * A single String, not a list, so if it carries several images, splitting them up is left to
	 * the caller.
	 */
	private String imglist;
	private String status;
	private String createtime;
	private String content;
	private String ordernum;
	private String title;
	/**
	 * Shares its name with the sumgrade field of CommodityEvaluate, so a sumgrade key appears at
	 * two levels: an object on the outer response and a plain String inside this record.
	 */
	private String sumgrade;
	private String userid;
	private String nickname;

	public void setBaseOrderString(String baseOrderString){
		this.baseOrderString = baseOrderString;
	}

	public String getBaseOrderString(){
		return baseOrderString;
	}

	public void setDynamicUpdateFileld(String dynamicUpdateFileld){
		this.dynamicUpdateFileld = dynamicUpdateFileld;
	}

	public String getDynamicUpdateFileld(){
		return dynamicUpdateFileld;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setGoodsid(String goodsid){
		this.goodsid = goodsid;
	}

	public String getGoodsid(){
		return goodsid;
	}

	public void setOrdernum(String ordernum){
		this.ordernum = ordernum;
	}

	public String getOrdernum(){
		return ordernum;
	}

	public void setUserid(String userid){
		this.userid = userid;
	}

	public String getUserid(){
		return userid;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setCreatetime(String createtime){
		this.createtime = createtime;
	}

	public String getCreatetime(){
		return createtime;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getContent(){
		return content;
	}

	public void setImgone(String imgone){
		this.imgone = imgone;
	}

	public String getImgone(){
		return imgone;
	}

	public void setImgtwo(String imgtwo){
		this.imgtwo = imgtwo;
	}

	public String getImgtwo(){
		return imgtwo;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setGrade(String grade){
		this.grade = grade;
	}

	public String getGrade(){
		return grade;
	}

	public void setImglist(String imglist){
		this.imglist = imglist;
	}

	public String getImglist(){
		return imglist;
	}

	public void setNickname(String nickname){
		this.nickname = nickname;
	}

	public String getNickname(){
		return nickname;
	}

	public void setSumgrade(String sumgrade){
		this.sumgrade = sumgrade;
	}

	public String getSumgrade(){
		return sumgrade;
	}
}
