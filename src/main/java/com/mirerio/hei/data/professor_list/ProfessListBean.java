/*
 * Pairs a nested Data object from this package with a success flag and message. The data field
 * stays null until its setter is called.
 */
package com.mirerio.hei.data.professor_list;

public class ProfessListBean {

	private Data data;

	private boolean opflag;

	private String opmessage;

	public void setOpflag(boolean opflag){
	 this.opflag=opflag;
	}

	public boolean getOpflag(){
	 return opflag;
	}

	public void setData(Data data){
	 this.data=data;
	}

	public Data getData(){
	 return data;
	}

	public void setOpmessage(String opmessage){
	 this.opmessage=opmessage;
	}

	public String getOpmessage(){
	 return opmessage;
	}
}
