/*
 * Carries one page of question records together with its paging figures. Gson's SerializedName
 * maps camel-case JSON keys such as totalCount and pageIndex onto these lower-case fields, while
 * records has no annotation and is matched by its own name. All paging figures are text, so a
 * caller must parse them before doing arithmetic such as totalcount divided by pagesize.
 */
package com.mirerio.hei.data.onlinequestion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("all")
public class Data {
    private List<Records> records;

    @SerializedName("totalCount")
    private String totalcount;

    @SerializedName("pageSize")
    private String pagesize;

    @SerializedName("pageIndex")
    private String pageindex;

    @SerializedName("pageMaxSize")
    private String pagemaxsize;

    @SerializedName("startNumber")
    private String startnumber;

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until set.
     */
    public List<Records> getRecords() {
        return this.records;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getTotalcount() {
        return this.totalcount;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPagesize() {
        return this.pagesize;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPageindex() {
        return this.pageindex;
    }

    public void setPagemaxsize(String pagemaxsize) {
        this.pagemaxsize = pagemaxsize;
    }

    public String getPagemaxsize() {
        return this.pagemaxsize;
    }

    public void setStartnumber(String startnumber) {
        this.startnumber = startnumber;
    }

    public String getStartnumber() {
        return this.startnumber;
    }
}
