/*
 * Gson model for a response carrying an operation flag, a message and one paged Newslist read from
 * the capitalized JSON key NewsList.
 */
package com.mirerio.hei.data.field_management_new;

import com.google.gson.annotations.SerializedName;

public class FieldManagementNewList {

    /**
     * Stays false if the JSON omits opflag.
     */
    private boolean opflag;
    @SerializedName("NewsList")
    private Newslist newslist;
    private String opmessage;


    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setNewslist(Newslist newslist) {
        this.newslist = newslist;
    }

    public Newslist getNewslist() {
        return newslist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
