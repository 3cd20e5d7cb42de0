/*
 * Holds one page of online-question records with its paging numbers, and is the data part of
 * Online_Question_NetFriend. Gson annotations map camelCase keys such as totalCount and pageIndex
 * onto the lowercase fields. The records field is matched by its own name.
 */
package com.mirerio.hei.data.online_question_net_friend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 在线提问
 */

public class Data {

    private List<Records> records;
    /**
     * Unlike Commentlist, the paging values here are int, so an absent key leaves 0, which cannot
     * be told apart from a real zero. For example, with no totalCount in the data, getTotalcount
     * returns 0.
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
