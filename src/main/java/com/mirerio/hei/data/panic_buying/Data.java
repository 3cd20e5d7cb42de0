/*
 * Holds one page of a Gson-parsed list response: the items in records plus paging numbers, each
 * read from a camel-case JSON key named by its @SerializedName while the Java field is all lower
 * case. The items use the Records type from the commoditylists package, so a change to that class
 * changes what this page can carry. Getters and setters only store and return references, and
 * nothing here checks that the numbers agree with each other or with records.
 */
package com.mirerio.hei.data.panic_buying;

import com.google.gson.annotations.SerializedName;
import com.mirerio.hei.data.commoditylists.Records;

import java.util.List;

public class Data {
    private List<Records> records;
    @SerializedName("totalCount")
    private int totalcount;
    @SerializedName("pageSize")
    private int pagesize;
    @SerializedName("pageIndex")
    private int pageindex;
    @SerializedName("pageBar")
    private int[] pagebar;
    @SerializedName("pageMaxSize")
    private int pagemaxsize;
    @SerializedName("startNumber")
    private int startnumber;

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPagebar(int[] pagebar) {
        this.pagebar = pagebar;
    }

    public int[] getPagebar() {
        return pagebar;
    }

    public void setPagemaxsize(int pagemaxsize) {
        this.pagemaxsize = pagemaxsize;
    }

    public int getPagemaxsize() {
        return pagemaxsize;
    }

    public void setStartnumber(int startnumber) {
        this.startnumber = startnumber;
    }

    public int getStartnumber() {
        return startnumber;
    }

}
