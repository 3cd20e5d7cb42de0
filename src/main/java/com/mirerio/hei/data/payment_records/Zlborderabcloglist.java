/*
 * Holds one record as plain strings and is filled by Gson, which writes the private fields
 * directly by reflection. Each JSON key matches a field name unless a @SerializedName gives a
 * different key. The setters and getters only store and return those same fields, with no checks
 * or conversion. Implementing Serializable lets a whole instance go through Java object
 * serialization.
 */
package com.mirerio.hei.data.payment_records;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes previously serialized copies fail to read back.
 */
public class Zlborderabcloglist implements Serializable {
	private String logid;

	private String traderid;

	private String orderid;

	private String orderno;

	/**
	 * Kept as text, not a number, so any arithmetic or formatting needs the caller to parse it
	 * first. A missing key leaves it null rather than zero.
	 */
	private String amount;

	private String batchno;

	private String voucherno;

	/**
	 * Date and time arrive as two separate strings and are neither parsed nor combined here.
	 */
	private String hostdate;

	private String hosttime;

	private String merchantremarks;

	private String paytype;

	private String notifytype;

	private String irspref;

	private String trxtype;

	private String trnxno;

	private String type;

	private String orderidstatus;

	private String content;

	private String typename;

	private String ordernumber;

	private String gdtitle;

	/**
	 * The Java name is camelCase while the key is snake_case, so only this annotation binds them.
	 * Without it the field would stay null after parsing.
	 */
	@SerializedName("base_order_string")
	private String baseOrderString;

	/**
	 * The key string must match the incoming key character for character. Gson does no fuzzy
	 * matching, so any mismatch leaves the field null.
	 */
	@SerializedName("dynamic_update_fileld")
	private String dynamicUpdateFileld;

	/**
	 * Only the capital L differs from the field name, but Gson matching is case-sensitive, so the
	 * value binds only through this annotation. The field is typed String, so the payload must
	 * carry a string here, not a JSON array or object, or Gson parsing fails.
	 */
	@SerializedName("buttonList")
	private String buttonlist;

	public void setBaseOrderString(String baseOrderString){
	 this.baseOrderString=baseOrderString;
	}

	public String getBaseOrderString(){
	 return baseOrderString;
	}

	public void setDynamicUpdateFileld(String dynamicUpdateFileld){
	 this.dynamicUpdateFileld=dynamicUpdateFileld;
	}

	public String getDynamicUpdateFileld(){
	 return dynamicUpdateFileld;
	}

	public void setButtonlist(String buttonlist){
	 this.buttonlist=buttonlist;
	}

	public String getButtonlist(){
	 return buttonlist;
	}

	public void setLogid(String logid){
	 this.logid=logid;
	}

	public String getLogid(){
	 return logid;
	}

	public void setTraderid(String traderid){
	 this.traderid=traderid;
	}

	public String getTraderid(){
	 return traderid;
	}

	public void setOrderid(String orderid){
	 this.orderid=orderid;
	}

	public String getOrderid(){
	 return orderid;
	}

	public void setOrderno(String orderno){
	 this.orderno=orderno;
	}

	public String getOrderno(){
	 return orderno;
	}

	public void setAmount(String amount){
	 this.amount=amount;
	}

	public String getAmount(){
	 return amount;
	}

	public void setBatchno(String batchno){
	 this.batchno=batchno;
	}

	public String getBatchno(){
	 return batchno;
	}

	public void setVoucherno(String voucherno){
	 this.voucherno=voucherno;
	}

	public String getVoucherno(){
	 return voucherno;
	}

	public void setHostdate(String hostdate){
	 this.hostdate=hostdate;
	}

	public String getHostdate(){
	 return hostdate;
	}

	public void setHosttime(String hosttime){
	 this.hosttime=hosttime;
	}

	public String getHosttime(){
	 return hosttime;
	}

	public void setMerchantremarks(String merchantremarks){
	 this.merchantremarks=merchantremarks;
	}

	public String getMerchantremarks(){
	 return merchantremarks;
	}

	public void setPaytype(String paytype){
	 this.paytype=paytype;
	}

	public String getPaytype(){
	 return paytype;
	}

	public void setNotifytype(String notifytype){
	 this.notifytype=notifytype;
	}

	public String getNotifytype(){
	 return notifytype;
	}

	public void setIrspref(String irspref){
	 this.irspref=irspref;
	}

	public String getIrspref(){
	 return irspref;
	}

	public void setTrxtype(String trxtype){
	 this.trxtype=trxtype;
	}

	public String getTrxtype(){
	 return trxtype;
	}

	public void setTrnxno(String trnxno){
	 this.trnxno=trnxno;
	}

	public String getTrnxno(){
	 return trnxno;
	}

	public void setType(String type){
	 this.type=type;
	}

	public String getType(){
	 return type;
	}

	public void setOrderidstatus(String orderidstatus){
	 this.orderidstatus=orderidstatus;
	}

	public String getOrderidstatus(){
	 return orderidstatus;
	}

	public void setContent(String content){
	 this.content=content;
	}

	public String getContent(){
	 return content;
	}

	public void setTypename(String typename){
	 this.typename=typename;
	}

	public String getTypename(){
	 return typename;
	}

	public void setOrdernumber(String ordernumber){
	 this.ordernumber=ordernumber;
	}

	public String getOrdernumber(){
	 return ordernumber;
	}

	public void setGdtitle(String gdtitle){
	 this.gdtitle=gdtitle;
	}

	public String getGdtitle(){
	 return gdtitle;
	}
}
