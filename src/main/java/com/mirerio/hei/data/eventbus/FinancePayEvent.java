/*
 * Wraps one boolean flag, required by the sole constructor and changeable later through the
 * setter.
 */
package com.mirerio.hei.data.eventbus;

public class FinancePayEvent {
    private boolean isReturnList;

    public boolean isReturnList() {
        return isReturnList;
    }

    public void setReturnList(boolean returnList) {
        isReturnList = returnList;
    }

    public FinancePayEvent(boolean returnList) {
        isReturnList = returnList;
    }
}
