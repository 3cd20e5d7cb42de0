/*
 * One row of recharge history, filled by Gson from keys that match these camelCase field names
 * exactly, since none carries @SerializedName. All fields are Strings stored as given, and nothing
 * formats, parses or checks them.
 */
package com.mirerio.hei.data.my_account.recharge_records;

/**
 * This class shares its simple name with the invite package's Records, so the package in the
 * import decides which one a list is parsed into.
 */
public class Records {

    private String rechargeNo;
    private String applyTime;
    /**
     * amt is text, so a value like 12.50 keeps its digits as sent, and any sum needs parsing by
     * the caller.
     */
    private String amt;
    private String trid;
    /**
     * status, rechargeType and type each have a matching Name field. The pairs are set
     * independently, and nothing keeps a code and its name in step.
     */
    private String status;
    private String tradername;
    private String type;
    private String statusName;
    private String rechargeType;
    private String rechargeTypeName;
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
    }

    public void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getRechargeNo() {
        return this.rechargeNo;
    }

    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public String getApplyTime() {
        return this.applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getAmt() {
        return this.amt;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getTrid() {
        return this.trid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setTradername(String tradername) {
        this.tradername = tradername;
    }

    public String getTradername() {
        return this.tradername;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

}
