/*
 * Gson model for one page of category records plus the paging values sent with it: a total count,
 * page size and index, a page bar of integers, a maximum page size and a start number.
 */
package com.mirerio.hei.data.field_management;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Newscategorylist {


    /**
     * Holds field_management.Records from this package, not the class with the same simple name in
     * field_management_new, and Gson builds each element from that type.
     */
    private List<Records> records;
    /**
     * The camelCase keys from totalCount onward are mapped by annotation onto lowercase fields,
     * and each int here stays 0 if its key is missing.
     */
    @SerializedName("totalCount")
    private int totalcount;
    @SerializedName("pageSize")
    private int pagesize;
    @SerializedName("pageIndex")
    private int pageindex;
    @SerializedName("pageBar")
    private List<Integer> pagebar;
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

    public void setPagebar(List<Integer> pagebar) {
        this.pagebar = pagebar;
    }

    public List<Integer> getPagebar() {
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
