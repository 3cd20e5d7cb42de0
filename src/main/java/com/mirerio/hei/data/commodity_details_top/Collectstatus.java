package com.mirerio.hei.data.commodity_details_top;

/**
 * Whether the user has collected the goods: status "1" collected, "0" not.
 */
public class Collectstatus {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
