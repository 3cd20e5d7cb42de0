/*
 * Holds one entry of a code list bound from JSON, and SellFoodBean keeps lists of this type for
 * both its grainlist and its receivingmethodlist. Every field is a String, so counts and order
 * numbers stay as text and any arithmetic needs parsing by the caller. Three fields carry
 * @SerializedName because their JSON keys differ from the Java names. The rest are bound by field
 * name, so renaming one of them changes which key it reads.
 */
package com.mirerio.hei.data.sellfood;

import com.google.gson.annotations.SerializedName;

public class Grainlist {

	/**
	 * Fixed to the snake_case key, so the binding holds even if the Java field is renamed.
	 */
	@SerializedName("base_order_string")
	private String baseOrderString;
	/**
	 * The key is spelled "dynamic_update_fileld" and must match the payload character for
	 * character, or the field stays null.
	 */
	@SerializedName("dynamic_update_fileld")
	private String dynamicUpdateFileld;
	/**
	 * Unannotated fields from here on take their key from the field name under Gson's default
	 * naming, so codelistid reads the key codelistid.
	 */
	private String codelistid;
	private String kindcode;
	private String kindname;
	private String codevalue;
	private String codename;
	private String parentcodevalue;
	/**
	 * ordernum is text; a key absent from the JSON leaves it null rather than empty.
	 */
	private String ordernum;
	private String memo;
	/**
	 * The JSON key has a capital C while the field is all lower case; without this annotation the
	 * value would never be read into kindcnt.
	 */
	@SerializedName("kindCnt")
	private String kindcnt;
	private String ext1;
	private String ext2;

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

	public void setCodelistid(String codelistid) {
		this.codelistid = codelistid;
	}

	public String getCodelistid() {
		return codelistid;
	}

	public void setKindcode(String kindcode) {
		this.kindcode = kindcode;
	}

	public String getKindcode() {
		return kindcode;
	}

	public void setKindname(String kindname) {
		this.kindname = kindname;
	}

	public String getKindname() {
		return kindname;
	}

	public void setCodevalue(String codevalue) {
		this.codevalue = codevalue;
	}

	public String getCodevalue() {
		return codevalue;
	}

	public void setCodename(String codename) {
		this.codename = codename;
	}

	public String getCodename() {
		return codename;
	}

	public void setParentcodevalue(String parentcodevalue) {
		this.parentcodevalue = parentcodevalue;
	}

	public String getParentcodevalue() {
		return parentcodevalue;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemo() {
		return memo;
	}

	public void setKindcnt(String kindcnt) {
		this.kindcnt = kindcnt;
	}

	public String getKindcnt() {
		return kindcnt;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getExt2() {
		return ext2;
	}

}
