/*
 * Top-level envelope of the recommendation response: a success flag and message, a list of
 * code-list entries, and a Data page of records.
 */
package com.mirerio.hei.data.intelligentselection_recommend;

import java.util.List;

public class IntelligentSelectionRecommendBean {

	/**
	 * A primitive, so a response without opflag reads as false rather than null.
	 */
	private boolean opflag;
	private List<Grainlist> grainlist;
	private Data data;
	private String opmessage;

	public void setOpflag(boolean opflag) {
		this.opflag = opflag;
	}

	public boolean getOpflag() {
		return opflag;
	}

	public void setGrainlist(List<Grainlist> grainlist) {
		this.grainlist = grainlist;
	}

	public List<Grainlist> getGrainlist() {
		return grainlist;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	public void setOpmessage(String opmessage) {
		this.opmessage = opmessage;
	}

	public String getOpmessage() {
		return opmessage;
	}

}
