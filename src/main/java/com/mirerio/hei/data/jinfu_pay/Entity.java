/*
 * Holds one payment entry as Gson reads it from the payment response: amounts, several dates, a
 * status, farmername, farmerid and tel, and two pairs of start and end times. Every value is a
 * string with no parsing or checks. No field has @SerializedName, so each JSON key must equal its
 * lowercase field name exactly. A missing key leaves its field null.
 */
package com.mirerio.hei.data.jinfu_pay;

public class Entity {

	private String id;
	private String applyid;
	/**
	 * amount, interest and capital are text, so summing them needs parsing first: "100" + "5"
	 * concatenates to "1005", not 105.
	 */
	private String amount;
	/**
	 * The dates are unparsed strings. Comparing two with compareTo orders them correctly only if
	 * the server uses one fixed-width format.
	 */
	private String repaymentdate;
	private String paymentdate;
	/**
	 * paystatus is compared as text, and its set of values is not defined here.
	 */
	private String paystatus;
	private String remark;
	private String interest;
	private String capital;
	/**
	 * Kept as received and never recomputed from amount or capital here.
	 */
	private String remaincapital;//剩余本金
	/**
	 * batch is a string, so sorting entries by it as text puts "10" before "2".
	 */
	private String batch;//期数
	private String isdate;
	private String farmername;
	private String farmerid;
	private String code;
	/**
	 * stime/etime and stimetwo/etimetwo form two independent ranges, and nothing checks that each
	 * start precedes its end.
	 */
	private String stime;
	private String etime;
	private String stimetwo;
	private String etimetwo;
	private String reminderdate;
	/**
	 * tel is passed through with no format check.
	 */
	private String tel;

	/**
	 * As with the other beans, Gson bypasses these setters when parsing.
	 */
	public void setId(String id){
		this.id = id;
	}
	public String getId(){
		return id;
	}

	public void setApplyid(String applyid){
		this.applyid = applyid;
	}
	public String getApplyid(){
		return applyid;
	}

	public void setAmount(String amount){
		this.amount = amount;
	}
	public String getAmount(){
		return amount;
	}

	public void setRepaymentdate(String repaymentdate){
		this.repaymentdate = repaymentdate;
	}
	public String getRepaymentdate(){
		return repaymentdate;
	}

	public void setPaymentdate(String paymentdate){
		this.paymentdate = paymentdate;
	}
	public String getPaymentdate(){
		return paymentdate;
	}

	public void setPaystatus(String paystatus){
		this.paystatus = paystatus;
	}
	public String getPaystatus(){
		return paystatus;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}
	public String getRemark(){
		return remark;
	}

	public void setInterest(String interest){
		this.interest = interest;
	}
	public String getInterest(){
		return interest;
	}

	public void setCapital(String capital){
		this.capital = capital;
	}
	public String getCapital(){
		return capital;
	}

	public void setRemaincapital(String remaincapital){
		this.remaincapital = remaincapital;
	}
	public String getRemaincapital(){
		return remaincapital;
	}

	public void setBatch(String batch){
		this.batch = batch;
	}
	public String getBatch(){
		return batch;
	}

	public void setIsdate(String isdate){
		this.isdate = isdate;
	}
	public String getIsdate(){
		return isdate;
	}

	public void setFarmername(String farmername){
		this.farmername = farmername;
	}
	public String getFarmername(){
		return farmername;
	}

	public void setFarmerid(String farmerid){
		this.farmerid = farmerid;
	}
	public String getFarmerid(){
		return farmerid;
	}

	public void setCode(String code){
		this.code = code;
	}
	public String getCode(){
		return code;
	}

	public void setStime(String stime){
		this.stime = stime;
	}
	public String getStime(){
		return stime;
	}

	public void setEtime(String etime){
		this.etime = etime;
	}
	public String getEtime(){
		return etime;
	}
	public void setStimetwo(String stimetwo){
		this.stimetwo = stimetwo;
	}
	public String getStimetwo(){
		return stimetwo;
	}

	public void setEtimetwo(String etimetwo){
		this.etimetwo = etimetwo;
	}
	public String getEtimetwo(){
		return etimetwo;
	}

	public void setReminderdate(String reminderdate){
		this.reminderdate = reminderdate;
	}
	public String getReminderdate(){
		return reminderdate;
	}

	public void setTel(String tel){
		this.tel = tel;
	}
	public String getTel(){
		return tel;
	}
}
