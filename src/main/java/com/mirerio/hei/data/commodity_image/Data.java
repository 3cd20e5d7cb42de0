package com.mirerio.hei.data.commodity_image;

import java.util.List;

/**
 * The advert pictures of the group-buying zones.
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
