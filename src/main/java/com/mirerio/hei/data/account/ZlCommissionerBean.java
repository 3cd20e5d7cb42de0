/*
 * Holds a paged list of records that Gson parses from JSON, together with a top-level member
 * count, alongside whatever OpFlagGsonBean contributes. Gson fills the outer object first, then
 * the nested DataBean, then one RecordsBean for each element of the records array. It matches each
 * annotated field to the JSON key quoted in its @SerializedName. No method here computes, checks
 * or converts anything: each getter returns the stored value or reference and each setter replaces
 * it, so paging arithmetic and field validation happen in callers. Keys missing from the JSON
 * leave int fields at 0 and object fields, the lists included, at null.
 */
package com.mirerio.hei.data.account;

import com.mirerio.hei.http.OpFlagGsonBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZlCommissionerBean extends OpFlagGsonBean {

    /**
     * Top-level count stored as an int, while RecordsBean has its own membernum stored as a
     * String; the two use the same key at different nesting levels, so changing one annotation
     * does not affect the other.
     */
    @SerializedName("membernum")
    private int membernum;
    /**
     * Null when the JSON has no data key, so a chain such as getData().getRecords() throws a
     * NullPointerException unless the result of getData() is checked first.
     */
    @SerializedName("data") private DataBean data;

    /**
     * Returns 0 both for a real zero and for a response without the membernum key, because the
     * primitive cannot hold null.
     */
    public int getMembernum() {
        return membernum;
    }

    public void setMembernum(int membernum) {
        this.membernum = membernum;
    }

    /**
     * Returns the stored object itself, so setters called on the result change this bean's paging
     * data directly.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Paging envelope: five int fields describe the page and records carries its rows. Nothing
     * here ties them together, so records.size() is not guaranteed to equal pageSize or to stay
     * within totalCount, and loops over the rows should use the list's own size.
     */
    public static class DataBean {

        @SerializedName("totalCount")
        private int totalCount;
        @SerializedName("pageSize")
        private int pageSize;
        @SerializedName("pageIndex")
        private int pageIndex;
        @SerializedName("pageMaxSize")
        private int pageMaxSize;
        @SerializedName("startNumber")
        private int startNumber;
        /**
         * Gson turns each array element into a RecordsBean through that class's annotations. An
         * empty JSON array yields an empty list while an absent key yields null, so the two cases
         * need separate handling.
         */
        @SerializedName("records")
        private List<RecordsBean> records;
        /**
         * Taken as-is from the pageBar key; it is not derived from pageIndex or pageMaxSize here,
         * so its values can disagree with them.
         */
        @SerializedName("pageBar")
        private List<Integer> pageBar;

        /**
         * All the paging ints follow the same rule: an absent key reads as 0 and no getter
         * substitutes a default, so a 0 here does not prove an empty result.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * No range check: zero or negative values are stored as given. For example, a caller
         * computing a page count as (totalCount + pageSize - 1) / pageSize gets 3 for 25 and 10,
         * but an ArithmeticException when pageSize is 0.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        /**
         * Held independently of pageIndex; nothing here clamps pageIndex to this value or checks
         * the order between them.
         */
        public int getPageMaxSize() {
            return pageMaxSize;
        }

        public void setPageMaxSize(int pageMaxSize) {
            this.pageMaxSize = pageMaxSize;
        }

        /**
         * Stored as delivered rather than computed from pageIndex and pageSize, so changing one of
         * those through a setter leaves this value as it was.
         */
        public int getStartNumber() {
            return startNumber;
        }

        public void setStartNumber(int startNumber) {
            this.startNumber = startNumber;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing elements through the result
         * changes this bean's records.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Returns the stored list or null; an empty list is never substituted for a missing one.
         */
        public List<Integer> getPageBar() {
            return pageBar;
        }

        public void setPageBar(List<Integer> pageBar) {
            this.pageBar = pageBar;
        }

        /**
         * One element of the records list. Every field is a String whatever its name, so values
         * such as age, daynum or createtime arrive as text. Any numeric or date parsing, with its
         * null and format checks, is left to callers.
         */
        public static class RecordsBean {

            /**
             * Gson matches the quoted key, not the Java field name. Renaming a field is harmless
             * while its annotation stays, but editing the quoted text makes that field silently
             * stay null.
             */
            @SerializedName("commissionerid")
            private String commissionerid;
            @SerializedName("userid") private String userid;
            @SerializedName("commissionernum")
            private String commissionernum;
            @SerializedName("name") private String name;
            @SerializedName("tel") private String tel;
            @SerializedName("cardnum") private String cardnum;
            /**
             * cardimg and cardimg2 are separate keys read into two independent fields, so either
             * one can be set while the other is null.
             */
            @SerializedName("cardimg")
            private String cardimg;
            @SerializedName("cardimg2")
            private String cardimg2;
            /**
             * The code fields province, city and county are separate keys from provincename,
             * cityname and countyname below, so a code can be present while its matching name is
             * null.
             */
            @SerializedName("province")
            private String province;
            @SerializedName("city") private String city;
            @SerializedName("county") private String county;
            @SerializedName("vilage") private String vilage;
            @SerializedName("address") private String address;
            @SerializedName("age") private String age;
            @SerializedName("vilageacreage")
            private String vilageacreage;
            @SerializedName("plantarea")
            private String plantarea;
            @SerializedName("chemical")
            private String chemical;
            @SerializedName("mobiletype")
            private String mobiletype;
            @SerializedName("intention")
            private String intention;
            @SerializedName("createtime")
            private String createtime;
            @SerializedName("grade") private String grade;
            @SerializedName("mark") private String mark;
            @SerializedName("tag") private String tag;
            /**
             * The annotation bridges an underscored JSON key to a camel-case field; the key text
             * must stay exactly as it appears in the JSON.
             */
            @SerializedName("dynamic_update_fileld")
            private String dynamicUpdateFileld;
            @SerializedName("base_order_string")
            private String baseOrderString;
            @SerializedName("plantbreed")
            private String plantbreed;
            @SerializedName("team") private String team;
            @SerializedName("teamname")
            private String teamname;
            @SerializedName("cun") private String cun;
            @SerializedName("tun") private String tun;
            @SerializedName("signimg")
            private String signimg;
            @SerializedName("liveimg")
            private String liveimg;
            /**
             * Same key as the outer membernum but typed as a String here; the two are separate
             * values and nothing keeps them in agreement.
             */
            @SerializedName("membernum")
            private String membernum;
            @SerializedName("daynum") private String daynum;
            @SerializedName("attention")
            private String attention;
            @SerializedName("certificate")
            private String certificate;
            @SerializedName("marktag")
            private String marktag;
            @SerializedName("provincename")
            private String provincename;
            @SerializedName("cityname") private String cityname;
            @SerializedName("countyname")
            private String countyname;
            @SerializedName("begintime")
            private String begintime;
            @SerializedName("cooperatearea")
            private String cooperatearea;
            @SerializedName("endtime") private String endtime;
            @SerializedName("synchronization")
            private String synchronization;
            @SerializedName("companycode")
            private String companycode;
            private String headimg;

            public String getBaseOrderString() {
                return baseOrderString;
            }

            public void setBaseOrderString(String baseOrderString) {
                this.baseOrderString = baseOrderString;
            }

            /**
             * The getter and setter names keep the field's own spelling, so callers and the
             * annotation key must use it exactly as written.
             */
            public String getDynamicUpdateFileld() {
                return dynamicUpdateFileld;
            }

            public void setDynamicUpdateFileld(String dynamicUpdateFileld) {
                this.dynamicUpdateFileld = dynamicUpdateFileld;
            }

            public String getCommissionerid() {
                return commissionerid;
            }

            public void setCommissionerid(String commissionerid) {
                this.commissionerid = commissionerid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getCommissionernum() {
                return commissionernum;
            }

            public void setCommissionernum(String commissionernum) {
                this.commissionernum = commissionernum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getCardnum() {
                return cardnum;
            }

            public void setCardnum(String cardnum) {
                this.cardnum = cardnum;
            }

            public String getCardimg() {
                return cardimg;
            }

            public void setCardimg(String cardimg) {
                this.cardimg = cardimg;
            }

            public String getCardimg2() {
                return cardimg2;
            }

            public void setCardimg2(String cardimg2) {
                this.cardimg2 = cardimg2;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getVilage() {
                return vilage;
            }

            public void setVilage(String vilage) {
                this.vilage = vilage;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getVilageacreage() {
                return vilageacreage;
            }

            public void setVilageacreage(String vilageacreage) {
                this.vilageacreage = vilageacreage;
            }

            public String getPlantarea() {
                return plantarea;
            }

            public void setPlantarea(String plantarea) {
                this.plantarea = plantarea;
            }

            public String getChemical() {
                return chemical;
            }

            public void setChemical(String chemical) {
                this.chemical = chemical;
            }

            public String getMobiletype() {
                return mobiletype;
            }

            public void setMobiletype(String mobiletype) {
                this.mobiletype = mobiletype;
            }

            public String getIntention() {
                return intention;
            }

            public void setIntention(String intention) {
                this.intention = intention;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getPlantbreed() {
                return plantbreed;
            }

            public void setPlantbreed(String plantbreed) {
                this.plantbreed = plantbreed;
            }

            public String getTeam() {
                return team;
            }

            public void setTeam(String team) {
                this.team = team;
            }

            public String getCun() {
                return cun;
            }

            public void setCun(String cun) {
                this.cun = cun;
            }

            public String getTun() {
                return tun;
            }

            public void setTun(String tun) {
                this.tun = tun;
            }

            public String getSignimg() {
                return signimg;
            }

            public void setSignimg(String signimg) {
                this.signimg = signimg;
            }

            public String getLiveimg() {
                return liveimg;
            }

            public void setLiveimg(String liveimg) {
                this.liveimg = liveimg;
            }

            public String getMembernum() {
                return membernum;
            }

            public void setMembernum(String membernum) {
                this.membernum = membernum;
            }

            public String getAttention() {
                return attention;
            }

            public void setAttention(String attention) {
                this.attention = attention;
            }

            public String getDaynum() {
                return daynum;
            }

            public void setDaynum(String daynum) {
                this.daynum = daynum;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getMarktag() {
                return marktag;
            }

            public void setMarktag(String marktag) {
                this.marktag = marktag;
            }

            public String getProvincename() {
                return provincename;
            }

            public void setProvincename(String provincename) {
                this.provincename = provincename;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getCountyname() {
                return countyname;
            }

            public void setCountyname(String countyname) {
                this.countyname = countyname;
            }

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public String getCooperatearea() {
                return cooperatearea;
            }

            public void setCooperatearea(String cooperatearea) {
                this.cooperatearea = cooperatearea;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getTeamname() {
                return teamname;
            }

            public void setTeamname(String teamname) {
                this.teamname = teamname;
            }

            public String getSynchronization() {
                return synchronization;
            }

            public void setSynchronization(String synchronization) {
                this.synchronization = synchronization;
            }

            public String getCompanycode() {
                return companycode;
            }

            public void setCompanycode(String companycode) {
                this.companycode = companycode;
            }

            /**
             * Like every accessor here, returns the field without defaulting, so null comes back
             * when the key was absent.
             */
            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }
        }
    }
}
