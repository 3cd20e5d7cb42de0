/*
 * Holds one parsed response: a success flag, a message, one Zlbwangngshenginfoname header record
 * and a list of Zlbwangshengdetaillist entries. Two fields use Gson's SerializedName, so the JSON
 * keys still map onto the Java fields even though their letter case differs.
 */
package com.mirerio.hei.data.materials.materials_img;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialsImgBean {

    private boolean opflag;
    @SerializedName("zlBWangngshengInfoname")
    private Zlbwangngshenginfoname zlbwangngshenginfoname;
    /**
     * Stays null when the key is absent from the input. The getter returns this same list
     * reference, so changes made through it show up in this bean.
     */
    @SerializedName("zlBWangshengDetaillist")
    private List<Zlbwangshengdetaillist> zlbwangshengdetaillist;
    private String opmessage;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return this.opflag;
    }

    public void setZlbwangngshenginfoname(Zlbwangngshenginfoname zlbwangngshenginfoname) {
        this.zlbwangngshenginfoname = zlbwangngshenginfoname;
    }

    public Zlbwangngshenginfoname getZlbwangngshenginfoname() {
        return this.zlbwangngshenginfoname;
    }

    public void setZlbwangshengdetaillist(List<Zlbwangshengdetaillist> zlbwangshengdetaillist) {
        this.zlbwangshengdetaillist = zlbwangshengdetaillist;
    }

    public List<Zlbwangshengdetaillist> getZlbwangshengdetaillist() {
        return this.zlbwangshengdetaillist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return this.opmessage;
    }

}
