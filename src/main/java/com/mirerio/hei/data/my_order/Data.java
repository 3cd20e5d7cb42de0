/*
 * Holds a list of order records with several int counters and an integer list, filled by Gson from
 * JSON; @SerializedName maps each camelCase key onto a lower-cased field, and the accessors only
 * store and return values.
 */
package com.mirerio.hei.data.my_order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    /**
     * Has no annotation, so under Gson's default naming it binds only from a key spelled exactly
     * "records"; it stays null when that key is absent.
     */
    private List<Records> records;

    /**
     * The int counters stay 0 when their keys are missing, so a 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("totalCount")
    private int totalcount;

    @SerializedName("pageSize")
    private int pagesize;

    @SerializedName("pageIndex")
    private int pageindex;

    /**
     * The setter stores the caller's list itself and the getter returns that same object, so edits
     * through either are shared.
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
