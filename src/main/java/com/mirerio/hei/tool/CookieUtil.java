package com.mirerio.hei.tool;

import android.net.Uri;

import com.mirerio.hei.application.EightApplication;
import com.tencent.smtt.sdk.CookieManager;

import java.net.URLEncoder;

/**
 * 向 WebView 同步登录用户的 Cookie（须在 loadUrl 之前调用）
 */
public class CookieUtil {

    public static void syncCookie(String url) {
        CookieManager manager = CookieManager.getInstance();
        // 未登录时为 notLogin
        String userid = "notLogin", username = "notLogin";
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            userid = EightApplication.sharedPreferences.getString("userid", "notLogin");
            username = EightApplication.sharedPreferences.getString("nickname", "notLogin");
        }
        try {
            manager.setCookie(url, "userid=" + URLEncoder.encode(userid, "UTF-8"));
            manager.setCookie(url, "username=" + URLEncoder.encode(username, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether a link is one of the app's own pages, which stay in its web view with the cookie: the
     * start page's host, or another host of the app's domain (its pages span several, e.g. 订单农业
     * starts on app.example and goes on to portal.example).
     */
    public static boolean isAppHost(String url, String startUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(startUrl).getHost()) || host.toLowerCase().endsWith(".example"));
    }
}
