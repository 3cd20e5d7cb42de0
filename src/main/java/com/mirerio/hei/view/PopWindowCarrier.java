/*
 * Shows a full-window PopupWindow holding a WebView that loads activityurl with JavaScript enabled
 * and a JavaScriptObject exposed to the page. Navigation inside the page is routed three ways:
 * tel: links open a dial prompt, URLs that CookieUtil.isAppHost accepts against activityurl load
 * in place, and the rest go to IntentUtils.openOutside. Any certificate error cancels loading. Any
 * message sent to handler dismisses the popup if it is showing, and exceptions thrown while
 * building it in show() are printed, not rethrown.
 */
package com.mirerio.hei.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.tool.CookieUtil;
import com.mirerio.hei.tool.IntentUtils;

public class PopWindowCarrier {

    private View view;

    private Activity activity;


    private PopupWindow popupWindow;

    private String activityurl;


    /**
     * view serves only as the anchor for showAtLocation; activityurl is both the first page and
     * the reference for the host check.
     */
    public PopWindowCarrier(Activity activity, View view, String activityurl) {
        this.activity = activity;
        this.view = view;
        this.activityurl = activityurl;
    }


    public void show() {

        try {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_window_carrier_layout, null);
            WebView webView = contentView.findViewById(R.id.context);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            // No cache, so each show() fetches the page again.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webView.setBackgroundColor(0); // 设置背景色
            webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            // Page scripts reach this object under the name "android".
            webView.addJavascriptInterface(new JavaScriptObject(activity), "android");//设置js调用方法
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The length check stops a bare "tel:" from opening an empty prompt; "tel:123"
                    // passes "123".
                    if (url.startsWith("tel:") && url.length() > 4) {
                        IntentUtils.callDialog(activity, "拨号", url.substring(4)).show();
                    } else if (CookieUtil.isAppHost(url, activityurl)) {
                        view.loadUrl(url);
                    } else {
                        IntentUtils.openOutside(activity, url);
                    }
                    // Returning true for every URL means the WebView never navigates on its own;
                    // the in-app case reloads explicitly through loadUrl.
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView webView,
                                               SslErrorHandler sslErrorHandler, SslError sslError) {//证书错误时停止加载
                    sslErrorHandler.cancel();
                }

            });
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadUrl(activityurl);

            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message's contents are ignored; the null check covers messages that arrive before show()
     * or after it failed before creating the popup.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        }
    };
}
