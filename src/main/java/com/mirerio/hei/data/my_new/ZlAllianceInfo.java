package com.mirerio.hei.data.my_new;

/**
 * The league the user belongs to.
 */
public class ZlAllianceInfo {
    private String allianceimg;

    public String getAllianceimg() {
        return allianceimg;
    }

    public void setAllianceimg(String allianceimg) {
        this.allianceimg = allianceimg;
    }
}
