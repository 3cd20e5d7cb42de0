package com.mirerio.hei.data.professor_list;

import java.util.List;

/**
 * One page of experts.
 */
public class Data {
    private List<Records> records;

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }
}
