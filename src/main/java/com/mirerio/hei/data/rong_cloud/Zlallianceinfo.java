package com.mirerio.hei.data.rong_cloud;

/**
 * The league the user belongs to, used as its group chat.
 */
public class Zlallianceinfo {
    private String alliancegroupid;
    private String alliancename;
    private String allianceimg;

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
    }

    public String getAlliancename() {
        return alliancename;
    }

    public void setAlliancename(String alliancename) {
        this.alliancename = alliancename;
    }

    public String getAllianceimg() {
        return allianceimg;
    }

    public void setAllianceimg(String allianceimg) {
        this.allianceimg = allianceimg;
    }
}
