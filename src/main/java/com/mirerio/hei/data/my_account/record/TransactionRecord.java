package com.mirerio.hei.data.my_account.record;

import java.util.List;

/**
 * One page of the trade records.
 */
public class TransactionRecord {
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
            private String ctime;
            private String amount;
            private String balance;
            private String changereason;
            private String prepbalance;
            private String laterbalance;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getChangereason() {
                return changereason;
            }

            public void setChangereason(String changereason) {
                this.changereason = changereason;
            }

            public String getPrepbalance() {
                return prepbalance;
            }

            public void setPrepbalance(String prepbalance) {
                this.prepbalance = prepbalance;
            }

            public String getLaterbalance() {
                return laterbalance;
            }

            public void setLaterbalance(String laterbalance) {
                this.laterbalance = laterbalance;
            }
        }
    }
}
