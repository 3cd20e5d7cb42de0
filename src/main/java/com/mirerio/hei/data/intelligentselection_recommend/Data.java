/*
 * Holds one page of recommended records together with the paging counters sent with them, filled
 * by Gson from the data key of the response.
 */
package com.mirerio.hei.data.intelligentselection_recommend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	/**
	 * Left null, not empty, when the response has no records key, so iterate only after a null
	 * check.
	 */
	private List<Records> records;
	/**
	 * Counters stay strings, so page arithmetic must parse them first: totalCount "45" with
	 * pageSize "10" gives five pages only after conversion.
	 */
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

	
	public void setRecords(List<Records> records){
		this.records = records;
	}
	public List<Records> getRecords(){
		return records;
	}

	public void setTotalcount(String totalcount){
		this.totalcount = totalcount;
	}
	public String getTotalcount(){
		return totalcount;
	}

	public void setPagesize(String pagesize){
		this.pagesize = pagesize;
	}
	public String getPagesize(){
		return pagesize;
	}

	public void setPageindex(String pageindex){
		this.pageindex = pageindex;
	}
	public String getPageindex(){
		return pageindex;
	}

	public void setPagemaxsize(String pagemaxsize){
		this.pagemaxsize = pagemaxsize;
	}
	public String getPagemaxsize(){
		return pagemaxsize;
	}

	public void setStartnumber(String startnumber){
		this.startnumber = startnumber;
	}
	public String getStartnumber(){
		return startnumber;
	}
}
