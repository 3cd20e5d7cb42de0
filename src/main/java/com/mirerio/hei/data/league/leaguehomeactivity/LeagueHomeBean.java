/*
 * Groups a home screen response: two boolean flags, a message, several string totals, five nested
 * objects and four lists of entries. Each value sits in its own field with a plain getter and
 * setter, so nothing is computed, validated or kept in step across fields. Booleans default to
 * false and every object and list field to null until set.
 */
package com.mirerio.hei.data.league.leaguehomeactivity;

import java.util.List;

public class LeagueHomeBean {

    /**
     * The getters are named getIsexist and getOpflag rather than using the is prefix; JavaBeans
     * introspection still derives the properties isexist and opflag from them.
     */
    private boolean isexist;
    private boolean opflag;
    /**
     * The message is independent of opflag; nothing here requires it to be set when opflag is
     * false.
     */
    private String opmessage;
    /**
     * pnum and alliancecount are strings, so adding or comparing them requires parsing first.
     */
    private String pnum;
    private String alliancecount;
    private String joinarea;
    private String contractfarming;
    /**
     * Each nested object is stored by reference; a getter returns null if its setter was never
     * called or was passed null.
     */
    private Jlalliance jlalliance;
    private Hljalliance hljalliance;
    private Nmgalliance nmgalliance;
    private Lnalliance lnalliance;
    private Myalliance myalliance;
    /**
     * The four lists are held and returned by the same reference, so a caller that changes a
     * returned list changes what this bean holds.
     */
    private List<Activelist> activelist;
    private List<Newjoinlist> newjoinlist;
    private List<Villagelist> villagelist;
    private List<Startlist> startlist;

    public boolean getIsexist() {
        return isexist;
    }

    public void setIsexist(boolean isexist) {
        this.isexist = isexist;
    }

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getAlliancecount() {
        return alliancecount;
    }

    public void setAlliancecount(String alliancecount) {
        this.alliancecount = alliancecount;
    }

    public String getJoinarea() {
        return joinarea;
    }

    public void setJoinarea(String joinarea) {
        this.joinarea = joinarea;
    }

    public String getContractfarming() {
        return contractfarming;
    }

    public void setContractfarming(String contractfarming) {
        this.contractfarming = contractfarming;
    }

    public Jlalliance getJlalliance() {
        return jlalliance;
    }

    public void setJlalliance(Jlalliance jlalliance) {
        this.jlalliance = jlalliance;
    }

    public Hljalliance getHljalliance() {
        return hljalliance;
    }

    public void setHljalliance(Hljalliance hljalliance) {
        this.hljalliance = hljalliance;
    }

    public Nmgalliance getNmgalliance() {
        return nmgalliance;
    }

    public void setNmgalliance(Nmgalliance nmgalliance) {
        this.nmgalliance = nmgalliance;
    }

    public Lnalliance getLnalliance() {
        return lnalliance;
    }

    public void setLnalliance(Lnalliance lnalliance) {
        this.lnalliance = lnalliance;
    }

    public Myalliance getMyalliance() {
        return myalliance;
    }

    public void setMyalliance(Myalliance myalliance) {
        this.myalliance = myalliance;
    }

    public List<Activelist> getActivelist() {
        return activelist;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list are visible
     * through getActivelist.
     */
    public void setActivelist(List<Activelist> activelist) {
        this.activelist = activelist;
    }

    public List<Newjoinlist> getNewjoinlist() {
        return newjoinlist;
    }

    public void setNewjoinlist(List<Newjoinlist> newjoinlist) {
        this.newjoinlist = newjoinlist;
    }

    public List<Villagelist> getVillagelist() {
        return villagelist;
    }

    public void setVillagelist(List<Villagelist> villagelist) {
        this.villagelist = villagelist;
    }

    public List<Startlist> getStartlist() {
        return startlist;
    }

    public void setStartlist(List<Startlist> startlist) {
        this.startlist = startlist;
    }
}
