/*
 * Carries one page of payment-record results for PaymentRecords: the Records items of this package
 * and the paging values, each mapped by @SerializedName from a camel-case JSON key to a lower-case
 * field. When a key is absent from the JSON, the list fields stay null and the int fields stay 0.
 */
package com.mirerio.hei.data.payment_records;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    private List<Records> records;
    @SerializedName("totalCount")
    private int totalcount;
    @SerializedName("pageSize")
    private int pagesize;
    @SerializedName("pageIndex")
    private int pageindex;
    /**
     * Unlike the panic_buying page, which uses int[], the page bar here is a List<Integer>, so its
     * elements are boxed and may be null, and code written for one page type cannot index the
     * other the same way.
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
