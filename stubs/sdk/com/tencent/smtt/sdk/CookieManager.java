// Stand-in for the Tencent TBS/X5 browser SDK (com.tencent.smtt, not served on Maven Central; a
// browser engine downloaded at run time): plain stand-in over android.webkit.
// CookieManager delegates to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }
}
