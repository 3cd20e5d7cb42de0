/*
 * Wraps one JSON object: a flag and a message, a single data object, an explanatory text, and
 * three lists of code entries.
 */
package com.mirerio.hei.data.sellfood;

import java.util.List;

public class SellFoodBean {

	private Data data;
	private String cartexplain;
	/**
	 * Primitive boolean: if the key is absent it stays false, so a missing flag and an explicit
	 * false look the same.
	 */
	private boolean opflag;
	private List<Usertypelist> usertypelist;
	private List<Grainlist> grainlist;
	/**
	 * Reuses Grainlist for its elements, so entries here are read with the same keys as grainlist
	 * entries.
	 */
	private List<Grainlist> receivingmethodlist;
	private String opmessage;

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	public void setCartexplain(String cartexplain) {
		this.cartexplain = cartexplain;
	}

	public String getCartexplain() {
		return cartexplain;
	}

	/**
	 * Returns the stored list itself, not a copy, and it is null when the key was absent.
	 */
	public List<Grainlist> getReceivingmethodlist() {
		return receivingmethodlist;
	}

	public void setReceivingmethodlist(List<Grainlist> receivingmethodlist) {
		this.receivingmethodlist = receivingmethodlist;
	}

	public void setOpflag(boolean opflag) {
		this.opflag = opflag;
	}

	public boolean getOpflag() {
		return opflag;
	}

	public void setUsertypelist(List<Usertypelist> usertypelist) {
		this.usertypelist = usertypelist;
	}

	public List<Usertypelist> getUsertypelist() {
		return usertypelist;
	}

	public void setGrainlist(List<Grainlist> grainlist) {
		this.grainlist = grainlist;
	}

	public List<Grainlist> getGrainlist() {
		return grainlist;
	}

	public void setOpmessage(String opmessage) {
		this.opmessage = opmessage;
	}

	public String getOpmessage() {
		return opmessage;
	}



}
