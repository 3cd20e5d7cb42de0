package com.mirerio.hei.data.eventbus;

/**
 * Posted when the WeChat pay screen returns: result is the response's error code (0 paid, -1
 * failed, -2 cancelled) and resultMsg the text shown to the user.
 */
public class WXPayEvent {
    private int result;
    private String resultMsg;

    public WXPayEvent(int result, String resultMsg) {
        this.result = result;
        this.resultMsg = resultMsg;
    }

    public int getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
