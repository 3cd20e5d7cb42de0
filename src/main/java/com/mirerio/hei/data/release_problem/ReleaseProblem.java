/*
 * Carries a server reply as its sample JSON shows: a success flag and message, a question id, an
 * integral string with a boolean tag, and a list of Category entries.
 */
package com.mirerio.hei.data.release_problem;

import com.mirerio.hei.data.onlinequestion.Category;

import java.util.List;

public class ReleaseProblem {

    /**
     * opflag : true
     * opmessage : 发布问题成功
     * category : [{"code":"1","name":"病虫灾害"}]
     */

    private boolean opflag;
    private String opmessage;
    private String questionid;

    private boolean integarltag;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public boolean isIntegarltag() {
        return integarltag;
    }

    public void setIntegarltag(boolean integarltag) {
        this.integarltag = integarltag;
    }

    /**
     * Declared after the methods that use it, which Java allows; it is a String, so callers must
     * parse it before doing any arithmetic.
     */
    private String integral;
    private List<Category> category;

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getQuestionid() {
        return questionid;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getOpmessage() {
        return opmessage;
    }

}
