/*
 * Holds one bank card record for a farmerid: card number and name, bank name and code, sub-bank
 * name and code, card type, a default marker, a delete tag, a creation time and an integral value.
 * It implements Serializable and every field is a String, so default Java serialization can write
 * the whole object. The class name matches java.util.List, so code in this package that needs the
 * collection type must write it fully qualified, as MyAccountBean does.
 */
package com.mirerio.hei.data.my_account.account;

import java.io.Serializable;

public class List implements Serializable {

    private String id;
    private String farmerid;
    private String cardnum;
    private String cardname;
    private String bankname;
    private String bankcode;
    /**
     * deltag and isdefault are Strings, not booleans. Calling equals on a constant rather than on
     * the field avoids a NullPointerException when the value was never set.
     */
    private String deltag;
    private String createtime;
    private String subbankname;
    private String subbankcode;
    private String cardtype;
    private String isdefault;
    /**
     * integral also appears on MyAccountBean. The two are separate fields, and nothing here keeps
     * them in step.
     */
    private String integral;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setFarmerid(String farmerid) {
        this.farmerid = farmerid;
    }

    public String getFarmerid() {
        return this.farmerid;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getCardnum() {
        return this.cardnum;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getCardname() {
        return this.cardname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankname() {
        return this.bankname;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankcode() {
        return this.bankcode;
    }

    public void setDeltag(String deltag) {
        this.deltag = deltag;
    }

    public String getDeltag() {
        return this.deltag;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setSubbankname(String subbankname) {
        this.subbankname = subbankname;
    }

    public String getSubbankname() {
        return this.subbankname;
    }

    public void setSubbankcode(String subbankcode) {
        this.subbankcode = subbankcode;
    }

    public String getSubbankcode() {
        return this.subbankcode;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardtype() {
        return this.cardtype;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getIsdefault() {
        return this.isdefault;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return this.integral;
    }

}
