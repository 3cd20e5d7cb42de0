/*
 * Holds one page of invite results as Gson fills it from JSON: the records list plus paging
 * values. @SerializedName binds the camelCase keys totalCount, pageSize, pageIndex, pageMaxSize
 * and startNumber onto lowercase fields. InvitePersonBean carries an instance in its data field.
 */
package com.mirerio.hei.data.my_account.invite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * No annotation here, so Gson takes the key from the field name. Records is this package's
     * class, not the recharge_records one.
     */
    private List<Records> records;
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
    /**
     * pageIndex is the only numeric counter, so a missing key gives 0 while the String counters
     * stay null. A JSON number such as 20 in one of the others arrives as the text "20".
     */
    @SerializedName("pageIndex")
    private int pageindex;
    @SerializedName("pageMaxSize")
    private String pagemaxsize;
    @SerializedName("startNumber")
    private String startnumber;

    public void setRecords(List<Records> records) {
        this.records = records;
    }
    public List<Records> getRecords() {
        return records;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }
    public String getTotalcount() {
        return totalcount;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
    public String getPagesize() {
        return pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }
    public int getPageindex() {
        return pageindex;
    }

    public void setPagemaxsize(String pagemaxsize) {
        this.pagemaxsize = pagemaxsize;
    }
    public String getPagemaxsize() {
        return pagemaxsize;
    }

    public void setStartnumber(String startnumber) {
        this.startnumber = startnumber;
    }
    public String getStartnumber() {
        return startnumber;
    }

}
