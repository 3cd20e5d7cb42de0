/*
 * Describes one loan entry inside Data.records, with every value held as a String so Gson accepts
 * JSON text or numbers without conversion. Fields without an annotation bind to JSON keys spelled
 * exactly like the field under Gson's default naming, so renaming one stops it from being filled,
 * while the two annotated fields bind to the keys named in their annotations. Accessors only store
 * and return, so no field is validated, trimmed or parsed here.
 */
package com.mirerio.hei.data.my_new_loan;

import com.google.gson.annotations.SerializedName;

public class Records {

    /**
     * An absent key or a JSON null leaves the matching field null, so each getter can return null.
     */
    private String userid;
    private String applicant;
    private String applicanttel;
    /**
     * A JSON string "5000.00" is kept as is, trailing zeros included; sums or comparisons need
     * parsing first.
     */
    private String amount;
    /**
     * ctime, like repaymentdate, is raw text with no date parsing, so its format is whatever the
     * response sends.
     */
    private String ctime;
    private String remark;
    private String idcard;
    /**
     * idcardimgone and idcardimgtwo are separate fields with no list behind them; a third value
     * would need a new field and accessors.
     */
    private String idcardimgone;
    private String idcardimgtwo;
    private String county;
    private String address;
    private String bankcardnum;
    private String bankreservetel;
    private String income;
    private String contacts;
    private String contacttel;
    private String pawn;
    private String repaymentdate;
    private String loannum;
    private String province;
    private String city;
    private String id;
    /**
     * Bound to the JSON key base_order_string rather than the field name, so renaming this field
     * keeps the binding, but editing the annotation string changes which key is read.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    /**
     * Matched character for character against the key in the annotation; a response whose key is
     * spelled any other way leaves this null.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    /**
     * loanstatus and loanstatusname come as separate keys, and nothing here keeps them in step;
     * setting one leaves the other as it was.
     */
    private String loanstatus;
    private String loanstatusname;

    public String getLoanstatus() {
        return loanstatus;
    }

    public void setLoanstatus(String loanstatus) {
        this.loanstatus = loanstatus;
    }

    public String getLoanstatusname() {
        return loanstatusname;
    }

    public void setLoanstatusname(String loanstatusname) {
        this.loanstatusname = loanstatusname;
    }

    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }
    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    /**
     * id is a String, so compare with equals, not ==; "12" and "012" count as different values.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }
    public String getApplicant() {
        return applicant;
    }

    public void setApplicanttel(String applicanttel) {
        this.applicanttel = applicanttel;
    }
    public String getApplicanttel() {
        return applicanttel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getAmount() {
        return amount;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
    public String getIdcard() {
        return idcard;
    }

    public void setIdcardimgone(String idcardimgone) {
        this.idcardimgone = idcardimgone;
    }
    public String getIdcardimgone() {
        return idcardimgone;
    }

    public void setIdcardimgtwo(String idcardimgtwo) {
        this.idcardimgtwo = idcardimgtwo;
    }
    public String getIdcardimgtwo() {
        return idcardimgtwo;
    }

    public void setProvince(String province) {
        this.province = province;
    }
    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setCounty(String county) {
        this.county = county;
    }
    public String getCounty() {
        return county;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }

    public void setBankcardnum(String bankcardnum) {
        this.bankcardnum = bankcardnum;
    }
    public String getBankcardnum() {
        return bankcardnum;
    }

    public void setBankreservetel(String bankreservetel) {
        this.bankreservetel = bankreservetel;
    }
    public String getBankreservetel() {
        return bankreservetel;
    }

    public void setIncome(String income) {
        this.income = income;
    }
    public String getIncome() {
        return income;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
    public String getContacts() {
        return contacts;
    }

    public void setContacttel(String contacttel) {
        this.contacttel = contacttel;
    }
    public String getContacttel() {
        return contacttel;
    }

    public void setPawn(String pawn) {
        this.pawn = pawn;
    }
    public String getPawn() {
        return pawn;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
    public String getCtime() {
        return ctime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    /**
     * userid is independent of id; neither setter touches the other field.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }
    public String getUserid() {
        return userid;
    }

    public void setRepaymentdate(String repaymentdate) {
        this.repaymentdate = repaymentdate;
    }
    public String getRepaymentdate() {
        return repaymentdate;
    }

    public void setLoannum(String loannum) {
        this.loannum = loannum;
    }
    public String getLoannum() {
        return loannum;
    }

}
