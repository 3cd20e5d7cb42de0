/*
 * Holds a result code and a result message as Strings. Comparing the code with a number means
 * parsing it or comparing against the number's string form.
 */
package com.mirerio.hei.data.my.phone;

public class Result {

    private String resultcode;

    private String resultmessage;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultcode() {
        return this.resultcode;
    }

    public void setResultmessage(String resultmessage) {
        this.resultmessage = resultmessage;
    }

    public String getResultmessage() {
        return this.resultmessage;
    }

}
