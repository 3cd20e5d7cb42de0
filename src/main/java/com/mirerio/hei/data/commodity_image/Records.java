/*
 * Carries one image entry as nine String fields with paired getters and setters. Nothing is parsed
 * or validated, so sort and ctime stay text, and callers must convert them before ordering entries
 * or treating ctime as a date.
 */
package com.mirerio.hei.data.commodity_image;

public class Records{

	private String imgurl;
	private String sort;
	private String shoptag;
	private String ctime;
	private String skipurl;
	private String dynamic_update_fileld;
	private String title;
	private String base_order_string;
	private String id;

	public String getShoptag() {
		return shoptag;
	}

	public void setShoptag(String shoptag) {
		this.shoptag = shoptag;
	}

	public void setBase_order_string(String base_order_string){
		this.base_order_string = base_order_string;
	}

	public String getBase_order_string(){
		return base_order_string;
	}

	public void setDynamic_update_fileld(String dynamic_update_fileld){
		this.dynamic_update_fileld = dynamic_update_fileld;
	}

	public String getDynamic_update_fileld(){
		return dynamic_update_fileld;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setImgurl(String imgurl){
		this.imgurl = imgurl;
	}

	public String getImgurl(){
		return imgurl;
	}

	public void setSort(String sort){
		this.sort = sort;
	}

	public String getSort(){
		return sort;
	}

	public void setCtime(String ctime){
		this.ctime = ctime;
	}

	public String getCtime(){
		return ctime;
	}

	public void setSkipurl(String skipurl){
		this.skipurl = skipurl;
	}

	public String getSkipurl(){
		return skipurl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
