/*
 * Receives WeChat callbacks. It creates the API with Constants.APP_ID and hands each incoming
 * intent to handleIntent, which calls back onReq or onResp. onResp turns a payment result into a
 * WXPayEvent posted on EventBus, then finishes.
 */
package com.mirerio.hei.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.mirerio.hei.R;
import com.mirerio.hei.data.eventbus.WXPayEvent;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.wechat.Constants;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private int result;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 and up, translucent or floating windows get fixOrientation before
        // super.onCreate, matching the setRequestedOrientation override below.
        if (Build.VERSION.SDK_INT >= 26) {
            if (UiUtils.isTranslucentOrFloating(this)) {
                UiUtils.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        Log.e("###", "###onCreate");
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
        context = this;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 and up, orientation requests from a translucent or floating window are
        // dropped; all others are passed through.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!UiUtils.isTranslucentOrFloating(this)) {
                super.setRequestedOrientation(requestedOrientation);
            }
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so that getIntent returns the latest callback, not the one
        // that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("###", "onReq" + new Gson().toJson(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("####", "" + new Gson().toJson(resp));
        // Only responses of type 5 are parsed as payment results; any other type is just logged
        // and the activity stays open.
        if (resp.getType() == 5) {
            // 支付结果的解析
            switch (resp.errCode) {
                // Error codes map to messages: -2 for cancelled, 0 for success, -1 for failure.
                // Other codes post nothing.
                case -2:
                    EventBus.getDefault().post(new WXPayEvent(resp.errCode, "取消支付"));
                    break;
                case 0:
                    EventBus.getDefault().post(new WXPayEvent(resp.errCode, "支付成功"));
                    break;
                case -1:
                    EventBus.getDefault().post(new WXPayEvent(resp.errCode, "支付失败"));
                    break;
                default:
                    break;
            }
            // Finishes after every type-5 response, including those with unmapped codes.
            finish();
        }
    }
}
