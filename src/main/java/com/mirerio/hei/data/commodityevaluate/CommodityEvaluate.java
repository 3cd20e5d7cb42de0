/*
 * Wraps an evaluation response: a success flag and message, one Sumgrade summary and a list of
 * Data entries. Gson fills the fields by name or annotation, and the accessors only store and
 * return them.
 */
package com.mirerio.hei.data.commodityevaluate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityEvaluate{

	private boolean opflag;
	private Sumgrade sumgrade;
	private List<Data> data;
	/**
	 * Gson fills this field from the JSON key JsonDef, not jsondef, so the annotation value must
	 * stay as it is even if the field is renamed.
	 */
	@SerializedName("JsonDef")
	private String jsondef;
	private String opmessage;

	public void setOpflag(boolean opflag){
		this.opflag = opflag;
	}

	public boolean getOpflag(){
		return opflag;
	}

	public void setSumgrade(Sumgrade sumgrade){
		this.sumgrade = sumgrade;
	}

	public Sumgrade getSumgrade(){
		return sumgrade;
	}

	public void setData(List<Data> data){
		this.data = data;
	}

	public List<Data> getData(){
		return data;
	}

	public void setJsondef(String jsondef){
		this.jsondef = jsondef;
	}

	public String getJsondef(){
		return jsondef;
	}

	public void setOpmessage(String opmessage){
		this.opmessage = opmessage;
	}

	public String getOpmessage(){
		return opmessage;
	}
}
