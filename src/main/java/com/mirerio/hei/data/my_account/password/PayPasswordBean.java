package com.mirerio.hei.data.my_account.password;

/**
 * Reply of the pay password check: flag "1" when it matched; usersign holds the user's name and ID
 * number.
 */
public class PayPasswordBean {
    private String flag;
    private String opmessage;
    private UsersignBean usersign;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOpmessage() {
        return opmessage;
    }

    public void setOpmessage(String opmessage) {
        this.opmessage = opmessage;
    }

    public UsersignBean getUsersign() {
        return usersign;
    }

    public void setUsersign(UsersignBean usersign) {
        this.usersign = usersign;
    }

    public static class UsersignBean {
        private String userName;
        private String certNo;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }
    }
}
