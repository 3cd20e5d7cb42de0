// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize, not served on Maven Central; a
// share and sign-in service through the WeChat app): plain stand-in.
// share() reports onStart, then onResult (the share done) for the platform picked, on the main
// looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA media = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                listener.onResult(media);
            }
        });
    }
}
