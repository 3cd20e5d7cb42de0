package com.mirerio.hei.data.group_my_buyging;

import java.util.List;

/**
 * One page of the user's group buys; records is null when the key is absent.
 */
public class Mygroupbuyinglist {
    private List<Records> records;

    public void setRecords(List<Records> records) {
        this.records = records;
    }
    public List<Records> getRecords() {
        return records;
    }
}
