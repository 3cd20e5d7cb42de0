/*
 * Wraps a phone Result together with an alert message.
 */
package com.mirerio.hei.data.my;

public class Result {


    /**
     * The nested type shares the simple name Result with this class, so it must be written fully
     * qualified here.
     */
    private com.mirerio.hei.data.my.phone.Result result;

    private String alertmessage;

    public void setResult(com.mirerio.hei.data.my.phone.Result result) {
        this.result = result;
    }

    public com.mirerio.hei.data.my.phone.Result getResult() {
        return this.result;
    }

    public void setAlertmessage(String alertmessage) {
        this.alertmessage = alertmessage;
    }

    public String getAlertmessage() {
        return this.alertmessage;
    }

}
