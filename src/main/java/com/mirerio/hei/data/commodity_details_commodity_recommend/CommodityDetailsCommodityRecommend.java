package com.mirerio.hei.data.commodity_details_commodity_recommend;

import java.util.List;

/**
 * Reply of the recommended goods query on the goods detail page.
 */
public class CommodityDetailsCommodityRecommend {
    private boolean opflag;
    private List<Data> data;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
