/*
 * Holds one nested Entity object from this package, a praise status string, a success flag and a
 * message. Each getter returns its stored field unchanged.
 */
package com.mirerio.hei.data.professor_entity;

public class ProfessorEntityBean {

	private Entity entity;

	private String praisestatus;

	/**
	 * Primitive boolean, so it reads false until set. Its getter uses the get prefix rather than
	 * is.
	 */
	private boolean opflag;

	private String opmessage;

	public void setOpflag(boolean opflag){
	 this.opflag=opflag;
	}

	public boolean getOpflag(){
	 return opflag;
	}

	public void setEntity(Entity entity){
	 this.entity=entity;
	}

	public Entity getEntity(){
	 return entity;
	}

	public void setPraisestatus(String praisestatus){
	 this.praisestatus=praisestatus;
	}

	public String getPraisestatus(){
	 return praisestatus;
	}

	public void setOpmessage(String opmessage){
	 this.opmessage=opmessage;
	}

	public String getOpmessage(){
	 return opmessage;
	}
}
