package com.mirerio.hei.data.balance;

/**
 * Reply of the balance query; the user's points are under zlshopuser, and showmsg is a note to
 * show.
 */
public class Balance {
    private boolean opflag;
    private String showmsg;
    private Zlshopuser zlshopuser;

    public boolean getOpflag() {
        return opflag;
    }

    public void setOpflag(boolean opflag) {
        this.opflag = opflag;
    }

    public String getShowmsg() {
        return showmsg;
    }

    public void setShowmsg(String showmsg) {
        this.showmsg = showmsg;
    }

    public Zlshopuser getZlshopuser() {
        return zlshopuser;
    }

    public void setZlshopuser(Zlshopuser zlshopuser) {
        this.zlshopuser = zlshopuser;
    }

    public static class Zlshopuser {
        private String integral;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
