/*
 * Top-level envelope of the payment response: a success flag, a message and a single Entity rather
 * than a list.
 */
package com.mirerio.hei.data.jinfu_pay;

public class JinFuBean {
	
	/**
	 * A primitive, so an absent opflag reads as false.
	 */
	private boolean opflag;
	private Entity entity;
	private String opmessage;

	public void setOpflag(boolean opflag){
		this.opflag = opflag;
	}
	public boolean getOpflag(){
		return opflag;
	}

	public void setEntity(Entity entity){
		this.entity = entity;
	}
	public Entity getEntity(){
		return entity;
	}

	public void setOpmessage(String opmessage){
		this.opmessage = opmessage;
	}
	public String getOpmessage(){
		return opmessage;
	}

}
