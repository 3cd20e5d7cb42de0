package com.mirerio.hei.data.edit_order;

import java.util.List;

/**
 * Reply of the delivery address list; statue "1" marks the default address.
 */
public class AddressListGsonBean {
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

        public static class RecordsBean implements Comparable<RecordsBean> {
            private String id;
            private String contactsuser;
            private String contactstel;
            private String address;
            private String statue;
            private String province;
            private String provincename;
            private String city;
            private String cityname;
            private String county;
            private String countyname;
            private String village;
            private String villagename;

            public RecordsBean() {
            }

            /**
             * An address taken from an order: its id, receiver, street address and phone.
             */
            public RecordsBean(String id, String contactsuser, String address, String contactstel) {
                this.id = id;
                this.contactsuser = contactsuser;
                this.address = address;
                this.contactstel = contactstel;
            }

            /**
             * Orders by statue, so that a sorted list can be searched for the default ("1").
             */
            @Override
            public int compareTo(RecordsBean another) {
                String a = statue == null ? "" : statue;
                String b = another.statue == null ? "" : another.statue;
                return a.compareTo(b);
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContactsuser() {
                return contactsuser;
            }

            public void setContactsuser(String contactsuser) {
                this.contactsuser = contactsuser;
            }

            public String getContactstel() {
                return contactstel;
            }

            public void setContactstel(String contactstel) {
                this.contactstel = contactstel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStatue() {
                return statue;
            }

            public void setStatue(String statue) {
                this.statue = statue;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvincename() {
                return provincename;
            }

            public void setProvincename(String provincename) {
                this.provincename = provincename;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getCountyname() {
                return countyname;
            }

            public void setCountyname(String countyname) {
                this.countyname = countyname;
            }

            public String getVillage() {
                return village;
            }

            public void setVillage(String village) {
                this.village = village;
            }

            public String getVillagename() {
                return villagename;
            }

            public void setVillagename(String villagename) {
                this.villagename = villagename;
            }
        }
    }
}
