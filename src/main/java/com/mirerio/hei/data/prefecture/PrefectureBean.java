/*
 * Wraps a result with a success flag, an optional message and a list of code entries that Gson
 * reads from the key zlMallRegionalCityList.
 */
package com.mirerio.hei.data.prefecture;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrefectureBean {

	/**
	 * Primitive, so an absent key leaves it false.
	 */
	private boolean opflag;

	/**
	 * This is null, not empty, when the key is missing, so check for null before iterating.
	 */
	@SerializedName("zlMallRegionalCityList")
	private List<Zlmallregionalcitylist> zlmallregionalcitylist;

	private String opmessage;

	public void setOpflag(boolean opflag){
	 this.opflag=opflag;
	}

	public boolean getOpflag(){
	 return opflag;
	}

	public void setZlmallregionalcitylist(List<Zlmallregionalcitylist> zlmallregionalcitylist){
	 this.zlmallregionalcitylist=zlmallregionalcitylist;
	}

	public List<Zlmallregionalcitylist> getZlmallregionalcitylist(){
	 return zlmallregionalcitylist;
	}

	public void setOpmessage(String opmessage){
	 this.opmessage=opmessage;
	}

	public String getOpmessage(){
	 return opmessage;
	}
}
