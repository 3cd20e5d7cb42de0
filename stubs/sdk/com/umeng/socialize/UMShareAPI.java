// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize, not served on Maven Central; a
// share and sign-in service through the WeChat app): plain stand-in.
// There is no WeChat app to sign in with: deleteOauth completes (nothing is stored to delete) and
// getPlatformInfo reports onError, each on the main looper; unless the system property
// fake.weixin.openid names a WeChat account (with fake.weixin.unionid, fake.weixin.name,
// fake.weixin.iconurl, fake.weixin.gender), whose profile getPlatformInfo then reports.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String openid = System.getProperty("fake.weixin.openid", "");
                if (!openid.isEmpty()) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("openid", openid);
                    data.put("uid", openid);
                    data.put("unionid", System.getProperty("fake.weixin.unionid", openid));
                    data.put("name", System.getProperty("fake.weixin.name", "微信用户"));
                    data.put("iconurl", System.getProperty("fake.weixin.iconurl", ""));
                    data.put("gender", System.getProperty("fake.weixin.gender", "男"));
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                    return;
                }
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("the app to sign in with is not installed"));
            }
        });
    }
}
