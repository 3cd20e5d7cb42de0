package com.mirerio.hei.data.integral;

import java.util.List;

/**
 * One page of the user's points records.
 */
public class IntegralRecordBean {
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
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {
            private String integralname;
            private String createtitme;
            private String integralnum;

            public String getIntegralname() {
                return integralname;
            }

            public void setIntegralname(String integralname) {
                this.integralname = integralname;
            }

            public String getCreatetitme() {
                return createtitme;
            }

            public void setCreatetitme(String createtitme) {
                this.createtitme = createtitme;
            }

            public String getIntegralnum() {
                return integralnum;
            }

            public void setIntegralnum(String integralnum) {
                this.integralnum = integralnum;
            }
        }
    }
}
