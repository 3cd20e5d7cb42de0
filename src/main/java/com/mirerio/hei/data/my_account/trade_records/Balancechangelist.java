/*
 * Carries one page of balance-change entries together with the paging values the server sent. Gson
 * fills each field from the camel-case key named in its annotation, and the getters and setters
 * only copy fields.
 */
package com.mirerio.hei.data.my_account.trade_records;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Balancechangelist {

    /**
     * This field has no annotation, so under Gson's default naming it is read from the records
     * key. The list is null, not empty, when that key is missing.
     */
    private List<Records> records;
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

    public void setRecords(List<Records> records){
        this.records=records;
    }

    public List<Records> getRecords(){
        return records;
    }

    public void setTotalcount(int totalcount){
        this.totalcount=totalcount;
    }

    public int getTotalcount(){
        return totalcount;
    }

    public void setPagesize(int pagesize){
        this.pagesize=pagesize;
    }

    public int getPagesize(){
        return pagesize;
    }

    public void setPageindex(int pageindex){
        this.pageindex=pageindex;
    }

    public int getPageindex(){
        return pageindex;
    }

    public void setPagebar(List<Integer> pagebar){
        this.pagebar=pagebar;
    }

    public List<Integer> getPagebar(){
        return pagebar;
    }

    public void setPagemaxsize(int pagemaxsize){
        this.pagemaxsize=pagemaxsize;
    }

    public int getPagemaxsize(){
        return pagemaxsize;
    }

    public void setStartnumber(int startnumber ){
        this.startnumber =startnumber ;
    }

    public int getStartnumber(){
        return startnumber;
    }
}
