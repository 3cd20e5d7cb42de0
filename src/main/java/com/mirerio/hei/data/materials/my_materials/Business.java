/*
 * Plain holder for one application record: who applied and when, its type and price, who audited
 * it and when, its status, a submit count, and the applicant and auditor names. Every field is a
 * String, set and read through unchecked accessors, and unset fields stay null.
 */
package com.mirerio.hei.data.materials.my_materials;

public class Business {

    private String id;
    private String applytraderid;
    private String applytime;
    private String applytype;
    /**
     * The price is text, so arithmetic needs parsing first. Parsing "0.10" with new BigDecimal
     * keeps it exact, where a double cannot hold that value exactly.
     */
    private String applyprice;
    private String audittraderid;
    private String audittime;
    private String status;
    /**
     * submitnum is a String too. Comparing "10" with "9" as text puts "10" first, so parse before
     * comparing counts.
     */
    private String submitnum;
    /**
     * The name fields sit beside the id fields, and nothing here keeps them in step: setting one
     * leaves the other unchanged.
     */
    private String applytrader;
    private String audittrader;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setApplytraderid(String applytraderid) {
        this.applytraderid = applytraderid;
    }

    public String getApplytraderid() {
        return this.applytraderid;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getApplytime() {
        return this.applytime;
    }

    public void setApplytype(String applytype) {
        this.applytype = applytype;
    }

    public String getApplytype() {
        return this.applytype;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
    }

    public String getApplyprice() {
        return this.applyprice;
    }

    public void setAudittraderid(String audittraderid) {
        this.audittraderid = audittraderid;
    }

    public String getAudittraderid() {
        return this.audittraderid;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getAudittime() {
        return this.audittime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return this.status;
    }

    public void setSubmitnum(String submitnum) {
        this.submitnum = submitnum;
    }

    public String getSubmitnum() {
        return this.submitnum;
    }

    public void setApplytrader(String applytrader) {
        this.applytrader = applytrader;
    }

    public String getApplytrader() {
        return this.applytrader;
    }

    public void setAudittrader(String audittrader) {
        this.audittrader = audittrader;
    }

    public String getAudittrader() {
        return this.audittrader;
    }

}
