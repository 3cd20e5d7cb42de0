/*
 * Holds one response envelope: a success flag, a message and a single Data payload, each set and
 * read through plain accessors with no checks.
 */
package com.mirerio.hei.data.commodity_image;

public class CommodityImageBean{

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
