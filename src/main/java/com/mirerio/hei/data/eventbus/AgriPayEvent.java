package com.mirerio.hei.data.eventbus;

/**
 * Posted after an agricultural payment; tag tells the web page what to do next (6 open the list,
 * 7 reload).
 */
public class AgriPayEvent {
    private String method;
    private int tag;

    public AgriPayEvent(String method, int tag) {
        this.method = method;
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
