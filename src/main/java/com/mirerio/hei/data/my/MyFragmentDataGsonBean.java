package com.mirerio.hei.data.my;

/**
 * Reply of the "my" page: the user and the order counts; the receipt and evaluate counts come in
 * objects of the same shape as the delivery count.
 */
public class MyFragmentDataGsonBean {
    private ShopuserBean shopuser;
    private WaitpaycountBean waitpaycount;
    private WaittakeovercountBean waittakeovercount;
    private WaittakeovercountBean waitgetgoodscount;
    private WaittakeovercountBean waitbbscount;

    public ShopuserBean getShopuser() {
        return shopuser;
    }

    public void setShopuser(ShopuserBean shopuser) {
        this.shopuser = shopuser;
    }

    public WaitpaycountBean getWaitpaycount() {
        return waitpaycount;
    }

    public void setWaitpaycount(WaitpaycountBean waitpaycount) {
        this.waitpaycount = waitpaycount;
    }

    public WaittakeovercountBean getWaittakeovercount() {
        return waittakeovercount;
    }

    public void setWaittakeovercount(WaittakeovercountBean waittakeovercount) {
        this.waittakeovercount = waittakeovercount;
    }

    public WaittakeovercountBean getWaitgetgoodscount() {
        return waitgetgoodscount;
    }

    public void setWaitgetgoodscount(WaittakeovercountBean waitgetgoodscount) {
        this.waitgetgoodscount = waitgetgoodscount;
    }

    public WaittakeovercountBean getWaitbbscount() {
        return waitbbscount;
    }

    public void setWaitbbscount(WaittakeovercountBean waitbbscount) {
        this.waitbbscount = waitbbscount;
    }

    public static class ShopuserBean {
        private String headimg;
        private String nickname;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class WaitpaycountBean {
        private String waitpaycount;

        public String getWaitpaycount() {
            return waitpaycount;
        }

        public void setWaitpaycount(String waitpaycount) {
            this.waitpaycount = waitpaycount;
        }
    }

    public static class WaittakeovercountBean {
        private String waittakeovercount;

        public String getWaittakeovercount() {
            return waittakeovercount;
        }

        public void setWaittakeovercount(String waittakeovercount) {
            this.waittakeovercount = waittakeovercount;
        }
    }
}
