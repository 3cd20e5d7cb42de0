/*
 * Describes one balance-change entry in the trade-records reply, built by Gson field by field.
 * Every value, amounts included, is kept as a String, so any arithmetic or date parsing falls to
 * the code reading it. Its simple name matches the Records class in the withdrawals_records
 * package, so code that uses both must qualify one of them.
 */
package com.mirerio.hei.data.my_account.trade_records;

import com.google.gson.annotations.SerializedName;

public class Records {

    /**
     * Keys with underscores or camel case are mapped through the annotation. Fields without one,
     * such as buid or flag, rely on Gson's default naming, where the JSON key equals the field
     * name.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    private String buid;
    /**
     * The Bef and Aft pairs (amount, usablebalance, freezebalance, canGetAmount) arrive as
     * separate text fields. This class holds them side by side and checks no sum or difference
     * between them. For example, it keeps amountBef "10" and amountAft "3" whatever amt says.
     */
    @SerializedName("amountBef")
    private String amountbef;
    @SerializedName("freezebalanceAft")
    private String freezebalanceaft;
    private String tradename;
    private String flag;
    /**
     * This holds the text form of the amount. Gson turns a JSON number here into its string form
     * rather than failing, and leaves null when the key is absent.
     */
    private String amt;
    private String opindex;
    @SerializedName("canGetAmountAft")
    private String cangetamountaft;
    /**
     * The time stays in whatever text format the server sends; nothing is parsed here.
     */
    @SerializedName("opTime")
    private String optime;
    /**
     * The reply spells this key dynamic_update_fileld. The annotation must keep that exact key for
     * the value to be read, whatever the Java field is renamed to.
     */
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String buopindex;
    @SerializedName("usablebalanceAft")
    private String usablebalanceaft;
    @SerializedName("canGetAmountBef")
    private String cangetamountbef;
    private String memo;
    @SerializedName("usablebalanceBef")
    private String usablebalancebef;
    private String optype;
    private String trid;
    @SerializedName("amountAft")
    private String amountaft;
    private String id;
    @SerializedName("freezebalanceBef")
    private String freezebalancebef;

    public void setFreezebalancebef(String freezebalancebef) {
        this.freezebalancebef = freezebalancebef;
    }
    public String getFreezebalancebef() {
        return freezebalancebef;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }
    public String getOptime() {
        return optime;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }
    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    public void setOptype(String optype) {
        this.optype = optype;
    }
    public String getOptype() {
        return optype;
    }

    public void setTrid(String trid) {
        this.trid = trid;
    }
    public String getTrid() {
        return trid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
    public String getMemo() {
        return memo;
    }

    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }
    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }
    public String getBuid() {
        return buid;
    }

    public void setAmountbef(String amountbef) {
        this.amountbef = amountbef;
    }
    public String getAmountbef() {
        return amountbef;
    }

    public void setFreezebalanceaft(String freezebalanceaft) {
        this.freezebalanceaft = freezebalanceaft;
    }
    public String getFreezebalanceaft() {
        return freezebalanceaft;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
    public String getAmt() {
        return amt;
    }

    public void setBuopindex(String buopindex) {
        this.buopindex = buopindex;
    }
    public String getBuopindex() {
        return buopindex;
    }

    public void setOpindex(String opindex) {
        this.opindex = opindex;
    }
    public String getOpindex() {
        return opindex;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getFlag() {
        return flag;
    }

    public void setTradename(String tradename) {
        this.tradename = tradename;
    }
    public String getTradename() {
        return tradename;
    }

    public void setCangetamountaft(String cangetamountaft) {
        this.cangetamountaft = cangetamountaft;
    }
    public String getCangetamountaft() {
        return cangetamountaft;
    }

    public void setUsablebalanceaft(String usablebalanceaft) {
        this.usablebalanceaft = usablebalanceaft;
    }
    public String getUsablebalanceaft() {
        return usablebalanceaft;
    }

    public void setCangetamountbef(String cangetamountbef) {
        this.cangetamountbef = cangetamountbef;
    }
    public String getCangetamountbef() {
        return cangetamountbef;
    }

    public void setUsablebalancebef(String usablebalancebef) {
        this.usablebalancebef = usablebalancebef;
    }
    public String getUsablebalancebef() {
        return usablebalancebef;
    }

    public void setAmountaft(String amountaft) {
        this.amountaft = amountaft;
    }
    public String getAmountaft() {
        return amountaft;
    }

}
