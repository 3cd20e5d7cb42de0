package com.mirerio.hei.wechat;

import android.app.Activity;
import android.util.Log;

import com.mirerio.hei.data.eventbus.WXPayEvent;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 微信支付：用服务端返回的 weixinPost（统一下单后的调起参数 JSON）组成支付请求交给微信，
 * 结果由 wxapi.WXPayEntryActivity 以 WXPayEvent 发出。请求发不出去时直接发出支付失败（-1）。
 */
public class WeChat_Pay {
    private static final String TAG = "WeChat_Pay";

    public void pay_new(Activity activity, String weixinPost) {
        boolean sent = false;
        try {
            JSONObject json = new JSONObject(weixinPost);
            PayReq req = new PayReq();
            req.appId = json.optString("appid", Constants.APP_ID);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");

            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
            // 将该app注册到微信
            api.registerApp(req.appId);
            sent = api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!sent) {
            Log.e(TAG, "微信支付请求未能发出");
            EventBus.getDefault().post(new WXPayEvent(-1, "支付失败"));
        }
    }
}
