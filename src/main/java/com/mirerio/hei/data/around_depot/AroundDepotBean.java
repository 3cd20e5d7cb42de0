package com.mirerio.hei.data.around_depot;

import java.util.List;

/**
 * Reply of the depot search: one page of depots around the user.
 */
public class AroundDepotBean {
    private boolean opflag;
    private DataBean data;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }
    }
}
