/*
 * Stores a flat set of text values that MyFragmentNewBean carries in its myinfonum field, with one
 * getter and setter for each. Values stay null until set and are never parsed. A caller that shows
 * or adds them as numbers must convert each one and handle null or non-numeric text itself.
 */
package com.mirerio.hei.data.my_new;

/**
 * This class is not Serializable either, so it cannot be written with ObjectOutputStream as a
 * nested part of a serialized object.
 */
public class Myinfonum {

    private String addressnum;
    private String agreenum;
    private String collect;
    private String couponnum;
    /**
     * integral and collect lack the num suffix the other fields share but are handled the same
     * way, as plain strings with no conversion.
     */
    private String integral;
    private String loannum;
    private String membernum;
    private String myagriordernum;
    private String mygroupbuynum;
    private String noreplyquestion;
    private String ordernum;
    private String questionnum;
    private String returnsalse;
    private String sellordernum;
    private String waitcommentnum;
    private String waitdelivernum;
    /**
     * waitpaynum, waitdelivernum, waittakenum and waitcommentnum are independent fields. Nothing
     * checks that they relate to ordernum or to each other, for example that their total stays
     * within ordernum.
     */
    private String waitpaynum;
    private String waittakenum;

    /**
     * The getter keeps the field's spelling, so the bean property is returnsalse. Correcting the
     * spelling in only one place breaks name-based mapping.
     */
    public String getReturnsalse() {
        return returnsalse;
    }

    public void setReturnsalse(String returnsalse) {
        this.returnsalse = returnsalse;
    }

    /**
     * Like every setter here, stores the text unchanged. A value such as "007" keeps its leading
     * zeros, because nothing parses it into a number.
     */
    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }
    public String getMembernum() {
        return membernum;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getIntegral() {
        return integral;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
    public String getCollect() {
        return collect;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
    public String getOrdernum() {
        return ordernum;
    }

    public void setQuestionnum(String questionnum) {
        this.questionnum = questionnum;
    }
    public String getQuestionnum() {
        return questionnum;
    }

    public void setLoannum(String loannum) {
        this.loannum = loannum;
    }
    public String getLoannum() {
        return loannum;
    }

    public void setAgreenum(String agreenum) {
        this.agreenum = agreenum;
    }
    public String getAgreenum() {
        return agreenum;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }
    public String getCouponnum() {
        return couponnum;
    }

    public void setAddressnum(String addressnum) {
        this.addressnum = addressnum;
    }
    public String getAddressnum() {
        return addressnum;
    }

    public void setSellordernum(String sellordernum) {
        this.sellordernum = sellordernum;
    }
    public String getSellordernum() {
        return sellordernum;
    }

    public void setNoreplyquestion(String noreplyquestion) {
        this.noreplyquestion = noreplyquestion;
    }
    public String getNoreplyquestion() {
        return noreplyquestion;
    }

    public void setMygroupbuynum(String mygroupbuynum) {
        this.mygroupbuynum = mygroupbuynum;
    }
    public String getMygroupbuynum() {
        return mygroupbuynum;
    }

    public void setMyagriordernum(String myagriordernum) {
        this.myagriordernum = myagriordernum;
    }
    public String getMyagriordernum() {
        return myagriordernum;
    }

    public void setWaitpaynum(String waitpaynum) {
        this.waitpaynum = waitpaynum;
    }
    public String getWaitpaynum() {
        return waitpaynum;
    }

    public void setWaitdelivernum(String waitdelivernum) {
        this.waitdelivernum = waitdelivernum;
    }
    public String getWaitdelivernum() {
        return waitdelivernum;
    }

    public void setWaittakenum(String waittakenum) {
        this.waittakenum = waittakenum;
    }
    public String getWaittakenum() {
        return waittakenum;
    }

    /**
     * Last accessor pair in this class. A new value needs both a field and a getter and setter
     * pair before callers can read or write it.
     */
    public void setWaitcommentnum(String waitcommentnum) {
        this.waitcommentnum = waitcommentnum;
    }
    public String getWaitcommentnum() {
        return waitcommentnum;
    }

}
