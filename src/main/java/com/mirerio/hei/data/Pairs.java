package com.mirerio.hei.data;

import java.io.Serializable;

/**
 * One row of the result list: a label and its value.
 */
public class Pairs implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
