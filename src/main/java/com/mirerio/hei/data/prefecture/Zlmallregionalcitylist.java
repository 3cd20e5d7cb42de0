/*
 * Stores one element of the list in PrefectureBean: a code value and a code name. Gson binds both
 * strings from keys with the same names.
 */
package com.mirerio.hei.data.prefecture;

public class Zlmallregionalcitylist {

	private String codevalue;

	private String codename;

	public void setCodevalue(String codevalue){
	 this.codevalue=codevalue;
	}

	public String getCodevalue(){
	 return codevalue;
	}

	public void setCodename(String codename){
	 this.codename=codename;
	}

	public String getCodename(){
	 return codename;
	}
}
