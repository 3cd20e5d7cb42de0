/*
 * Describes one bank entry that can go through Java serialization and be listed in a picker view,
 * which labels the entry with its bank name.
 */
package com.mirerio.hei.data.my_new;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banklist implements Serializable, IPickerViewData {


    /**
     * The JSON keys are fixed by these annotations, so the Java fields may be renamed, but the key
     * strings must stay exactly as written.
     */
    @SerializedName("base_order_string")
    private String baseOrderString;
    @SerializedName("dynamic_update_fileld")
    private String dynamicUpdateFileld;
    private String bankcode;
    private String bankname;

    public void setBaseOrderString(String baseOrderString) {
        this.baseOrderString = baseOrderString;
    }


    public String getBaseOrderString() {
        return baseOrderString;
    }

    public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
        this.dynamicUpdateFileld = dynamicUpdateFileld;
    }


    public String getDynamicUpdateFileld() {
        return dynamicUpdateFileld;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }


    public String getBankcode() {
        return bankcode;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }


    public String getBankname() {
        return bankname;
    }

    /**
     * The picker shows whatever bankname holds, so an entry whose name was never set gets a null
     * label.
     */
    @Override
    public String getPickerViewText() {
        return this.bankname;
    }
}
