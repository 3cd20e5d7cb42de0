/*
 * Describes one page of commodity results, made of paging numbers plus the list of Records on that
 * page. camelCase JSON keys are mapped by @SerializedName onto lower-case fields. The accessors
 * store and return the lists as given rather than copies, so changes to a returned list change
 * this object.
 */
package com.mirerio.hei.data.commoditylists;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{
	/**
	 * If a key is absent from the JSON, Gson leaves the int fields at 0 and the lists null, so
	 * callers should null-check records and pagebar before iterating over them.
	 */
	@SerializedName("pageBar")
	private List<Integer> pagebar;
	@SerializedName("pageIndex")
	private int pageindex;
	@SerializedName("totalCount")
	private int totalcount;
	@SerializedName("pageMaxSize")
	private int pagemaxsize;
	private List<Records> records;
	@SerializedName("pageSize")
	private int pagesize;
	@SerializedName("startNumber")
	private int startnumber;

	public void setRecords(List<Records> records){
		this.records = records;
	}

	public List<Records> getRecords(){
		return records;
	}

	public void setTotalcount(int totalcount){
		this.totalcount = totalcount;
	}

	public int getTotalcount(){
		return totalcount;
	}

	public void setPagesize(int pagesize){
		this.pagesize = pagesize;
	}

	public int getPagesize(){
		return pagesize;
	}

	public void setPageindex(int pageindex){
		this.pageindex = pageindex;
	}

	public int getPageindex(){
		return pageindex;
	}

	public void setPagebar(List<Integer> pagebar){
		this.pagebar = pagebar;
	}

	public List<Integer> getPagebar(){
		return pagebar;
	}

	public void setPagemaxsize(int pagemaxsize){
		this.pagemaxsize = pagemaxsize;
	}

	public int getPagemaxsize(){
		return pagemaxsize;
	}

	public void setStartnumber(int startnumber){
		this.startnumber = startnumber;
	}

	public int getStartnumber(){
		return startnumber;
	}
}
