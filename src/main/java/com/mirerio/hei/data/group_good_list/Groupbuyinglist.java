package com.mirerio.hei.data.group_good_list;

import java.util.List;

/**
 * One page of group-buying goods; records is null when the key is absent.
 */
public class Groupbuyinglist {
    private List<Records> records;

    public void setRecords(List<Records> records) {
        this.records = records;
    }
    public List<Records> getRecords() {
        return records;
    }
}
