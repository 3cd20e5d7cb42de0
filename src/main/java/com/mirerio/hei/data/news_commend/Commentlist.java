/*
 * Holds one page of article comments plus paging data, and is the commentlist inside
 * NewsCommendBean. Gson's SerializedName annotations map camelCase JSON keys such as totalCount
 * onto the lowercase fields. The records field has no annotation, so it is matched by its own name
 * and carries the Records entries for this page.
 */
package com.mirerio.hei.data.news_commend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 具体评论
 */

public class Commentlist {


    private List<Records> records;
    /**
     * Paging values here are Strings, unlike the int fields of the question-list Data class, so
     * the caller parses them. A missing key leaves the field null.
     */
    @SerializedName("totalCount")
    private String totalcount;
    @SerializedName("pageSize")
    private String pagesize;
    @SerializedName("pageIndex")
    private String pageindex;
    /**
     * pageBar is read as a list of Integer page numbers.
     */
    @SerializedName("pageBar")
    private List<Integer> pagebar;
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

    public void setPagebar(List<Integer> pagebar) {
        this.pagebar = pagebar;
    }

    public List<Integer> getPagebar() {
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
