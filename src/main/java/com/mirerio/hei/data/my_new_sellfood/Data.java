/*
 * Holds the paged payload of a sell-food list response. Gson puts the page's Records in records
 * and maps the camelCase paging keys onto lowercase fields through SerializedName. Every field
 * stays null when its key is absent.
 */
package com.mirerio.hei.data.my_new_sellfood;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    private List<Records> records;
    /**
     * The paging counts are Strings, so a JSON number such as 25 is stored as "25". Deriving a
     * page count therefore needs Integer.parseInt first, which throws NumberFormatException on
     * null or an empty string.
     */
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
    @SerializedName("pageIndex")
    private String pageindex;
    /**
     * Each pageBar entry is kept as text in the order the server sent it; the list is null when
     * the key is absent.
     */
    @SerializedName("pageBar")
    private List<String> pagebar;
    /**
     * The key is pageMaxSize in JSON; under Gson's default naming policy it would not bind to this
     * lowercase field without the annotation.
     */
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

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPagebar(List<String> pagebar) {
        this.pagebar = pagebar;
    }

    public List<String> getPagebar() {
        return pagebar;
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
