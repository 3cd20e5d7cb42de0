/*
 * Holds one code-list entry that arrives beside the recommendation results: a kind code and
 * kindname, a code value with its codename, a parent code value, an order number and spare text
 * fields. Gson fills it from JSON. The two snake_case keys and kindCnt are mapped through
 * @SerializedName, and every other field is matched by its own lowercase name. Nothing is parsed
 * or checked, and any field is null when its key is missing.
 */
package com.mirerio.hei.data.intelligentselection_recommend;

import com.google.gson.annotations.SerializedName;

public class Grainlist {
	
	/**
	 * The annotation fixes the JSON key, so renaming the Java field does not change what is read.
	 */
	@SerializedName("base_order_string")
	private String baseOrderString;
	/**
	 * The key is matched exactly as written, so changing its spelling here stops this field from
	 * being read.
	 */
	@SerializedName("dynamic_update_fileld")
	private String dynamicUpdateFileld;
	private String codelistid;
	private String kindcode;
	private String kindname;
	private String codevalue;
	private String codename;
	/**
	 * This is stored only as text, and nothing here links an entry to its parent, so any tree of
	 * entries must be built by the caller from matching code values.
	 */
	private String parentcodevalue;
	/**
	 * Held as a string, so sorting on it compares text: "10" sorts before "9" unless the values
	 * are parsed first.
	 */
	private String ordernum;
	private String memo;
	/**
	 * Read from the camelCase key kindCnt. The lowercase field name alone would not match it.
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
