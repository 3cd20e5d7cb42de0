/*
 * Wraps a commodity list response: a success flag, a message and one paged Data block whose
 * records hold the listed commodities, with plain accessors and no validation.
 */
package com.mirerio.hei.data.commoditylists;

public class CommodityLists{

	private boolean opflag;
	private Data data;
	private String opmessage;

	public void setOpflag(boolean opflag){
		this.opflag = opflag;
	}

	public boolean getOpflag(){
		return opflag;
	}

	public void setData(Data data){
		this.data = data;
	}

	public Data getData(){
		return data;
	}

	public void setOpmessage(String opmessage){
		this.opmessage = opmessage;
	}

	public String getOpmessage(){
		return opmessage;
	}
}
