/*
 * Pairs an opflag and opmessage with one Anllianceinfo and a list of Farmerlist entries, each set
 * and read through its own accessor.
 */
package com.mirerio.hei.data.group_farmer;

import java.util.List;

/**
 * 农场主bean
 */
public class FarmerBean {

	private boolean opflag;
	private List<Farmerlist> farmerlist;
	private Anllianceinfo anllianceinfo;
	private String opmessage;

	public void setOpflag(boolean opflag) {
		this.opflag = opflag;
	}

	public boolean getOpflag() {
		return opflag;
	}

	/**
	 * The caller's list reference itself is stored, so later changes to that list show through
	 * getFarmerlist; null is stored as given.
	 */
	public void setFarmerlist(List<Farmerlist> farmerlist) {
		this.farmerlist = farmerlist;
	}

	public List<Farmerlist> getFarmerlist() {
		return farmerlist;
	}

	public void setAnllianceinfo(Anllianceinfo anllianceinfo) {
		this.anllianceinfo = anllianceinfo;
	}

	public Anllianceinfo getAnllianceinfo() {
		return anllianceinfo;
	}

	public void setOpmessage(String opmessage) {
		this.opmessage = opmessage;
	}

	public String getOpmessage() {
		return opmessage;
	}

}
