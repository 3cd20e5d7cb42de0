/*
 * Gathers the parts of one result into a single object: a message, an operation flag and its
 * message, a sign-in flag, alliance fields, a Data record, a Myinfonum record, a list of Banklist
 * entries, and objects of types Com and ZlAllianceInfo. Each accessor only stores or returns a
 * reference and never copies, so changing a returned Data, Myinfonum or list changes what this
 * object holds. Boolean fields start as false and every other field starts as null until its
 * setter runs.
 */
package com.mirerio.hei.data.my_new;

import java.util.List;

/**
 * Unlike Data, this class does not implement Serializable. Writing an instance with
 * ObjectOutputStream therefore throws NotSerializableException, while the nested Data can still be
 * written on its own.
 */
public class MyFragmentNewBean {

    private String alliancegroupid;
    private String alliancestatus;
    /**
     * The list reference is stored as given. getBanklist returns null until setBanklist runs, so
     * callers must check for null before iterating.
     */
    private List<Banklist> banklist;
    private String cartexplain;
    private Com com;
    private Data data;
    private boolean isSignin;
    private String message;
    private Myinfonum myinfonum;
    private boolean opflag;
    private String opmessage;
    private ZlAllianceInfo zlAllianceInfo;

    public String getAlliancestatus() {
        return alliancestatus;
    }

    public void setAlliancestatus(String alliancestatus) {
        this.alliancestatus = alliancestatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCartexplain() {
        return cartexplain;
    }

    public void setCartexplain(String cartexplain) {
        this.cartexplain = cartexplain;
    }
    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }
    /**
     * A get prefix on a boolean getter still gives the bean property name opflag under JavaBeans
     * rules, so renaming the getter to an "is" form would not change that property name.
     */
    public boolean getOpflag() {
        return opflag;
    }

    public void setMyinfonum(Myinfonum myinfonum) {
        this.myinfonum = myinfonum;
    }
    public Myinfonum getMyinfonum() {
        return myinfonum;
    }

    public void setCom(Com com) {
        this.com = com;
    }
    public Com getCom() {
        return com;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    public void setBanklist(List<Banklist> banklist) {
        this.banklist = banklist;
    }
    public List<Banklist> getBanklist() {
        return banklist;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }
    public String getOpmessage() {
        return opmessage;
    }

    public ZlAllianceInfo getZlAllianceInfo() {
        return zlAllianceInfo;
    }

    public void setZlAllianceInfo(ZlAllianceInfo zlAllianceInfo) {
        this.zlAllianceInfo = zlAllianceInfo;
    }

    public String getAlliancegroupid() {
        return alliancegroupid;
    }

    public void setAlliancegroupid(String alliancegroupid) {
        this.alliancegroupid = alliancegroupid;
    }

    /**
     * The field is named isSignin, but this getter and setSignin make the bean property signin.
     * Accessor-based mapping uses "signin", while field-based mapping uses "isSignin", so the two
     * do not read the same key.
     */
    public boolean isSignin() {
        return isSignin;
    }

    public void setSignin(boolean signin) {
        isSignin = signin;
    }
}
