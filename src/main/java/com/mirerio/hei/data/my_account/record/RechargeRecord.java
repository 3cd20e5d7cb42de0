package com.mirerio.hei.data.my_account.record;

import java.util.List;

/**
 * One page of the balance change records.
 */
public class RechargeRecord {
    private boolean opflag;
    private DataBean data;

    public boolean isOpflag() {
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
        private int pageIndex;
        private List<RecordsBean> records;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String amount;
            private String changeway;
            private String changereason;
            private String ctime;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getChangeway() {
                return changeway;
            }

            public void setChangeway(String changeway) {
                this.changeway = changeway;
            }

            public String getChangereason() {
                return changereason;
            }

            public void setChangereason(String changereason) {
                this.changereason = changereason;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
