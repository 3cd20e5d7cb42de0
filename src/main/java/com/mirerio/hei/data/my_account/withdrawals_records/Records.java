/*
 * Holds one withdrawal entry as Gson reads it, with every value stored as text. Only applyTime,
 * applytypeName and statusName need annotations, because their keys differ in case from the field
 * names.
 */
package com.mirerio.hei.data.my_account.withdrawals_records;

import com.google.gson.annotations.SerializedName;

public class Records {

    @SerializedName("applyTime")
    private String applytime;
    /**
     * The amount is text, so callers must parse it themselves and decide what an empty or
     * malformed value means.
     */
    private String withdrawamount;
    private String tradername;
    /**
     * Codes and their display names come as separate fields (applytype with applytypename, status
     * with statusname). Nothing here looks one up from the other, so both must be read from the
     * same entry to stay matched.
     */
    private String applytype;
    @SerializedName("applytypeName")
    private String applytypename;
    private String trid;
    private String status;
    @SerializedName("statusName")
    private String statusname;

    public void setApplytype(String applytype) {
        this.applytype = applytype;
    }

    public String getApplytype() {
        return applytype;
    }

    public void setApplytypename(String applytypename) {
        this.applytypename = applytypename;
    }

    public String getApplytypename() {
        return applytypename;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }

    public String getTrid() {
        return trid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setTradername(String tradername) {
        this.tradername = tradername;
    }

    public String getTradername() {
        return tradername;
    }

    public void setWithdrawamount(String withdrawamount) {
        this.withdrawamount = withdrawamount;
    }

    public String getWithdrawamount() {
        return withdrawamount;
    }
}
