/*
 * Holds one page of a paged list result as Gson fills it from JSON: the records themselves plus
 * counters for the total, page size, page index, a page bar and a start number. The setters and
 * getters store and return the fields unchanged, and nothing checks that the counters agree with
 * each other.
 */
package com.mirerio.hei.data.my_fragment2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    private List<Records> records;
    private int totalcount;
    private int pagesize;
    private int pageindex;
    /**
     * Gson reads this list from the JSON key pageBar. Under Gson's default naming the unannotated
     * fields use their own names, so key case matters, as with pageMaxSize and startNumber below.
     */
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
