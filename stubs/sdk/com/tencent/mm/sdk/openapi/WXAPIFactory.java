// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central; WeChat pay
// and sign-in): plain stand-in. There is no WeChat app here, so nothing is ever paid by WeChat.
// handleIntent passes on only a reply that the intent itself carries (extras "wx_resp_type",
// "wx_resp_errcode", "wx_resp_errstr"), i.e. one that a test put there; any other intent is not
// WeChat's and returns false. sendReq returns false: there is no WeChat app to send a request
// (such as a payment) to, so a WeChat payment is never made.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static final String EXTRA_RESP_TYPE = "wx_resp_type";
    public static final String EXTRA_RESP_ERRCODE = "wx_resp_errcode";
    public static final String EXTRA_RESP_ERRSTR = "wx_resp_errstr";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {
        private String appId;

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            Resp resp = new Resp(intent.getIntExtra(EXTRA_RESP_TYPE, 0));
            resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_RESP_ERRSTR);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }

    private static class Resp extends BaseResp {
        private final int type;

        Resp(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
