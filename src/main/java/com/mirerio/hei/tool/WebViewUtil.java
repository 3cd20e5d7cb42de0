/*
 * Sets up one Android WebView for the app's pages and gives it login cookies. A caller wraps the
 * view, runs basicSet to fix settings and install the clients, may add a script bridge with
 * setJSInterface, and calls syncCookie for a URL before loading it so requests carry the cookies.
 */
package com.mirerio.hei.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirerio.hei.application.EightApplication;

import java.net.URLEncoder;

public class WebViewUtil {
	private WebView webview;
	private WebSettings settings;

	public WebViewUtil(WebView webview) {
		this.webview = webview;
		settings = webview.getSettings();
	}

	public void basicSet(final Context context) {
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		settings.setJavaScriptEnabled(true); // 如果业务需要js交互 需加上
		settings.setDisplayZoomControls(false); // 不显示缩放按钮
		settings.setDomStorageEnabled(true);// 开启本地DOM存储
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(false);//不支持缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
			// 不允许HTTPS和HTTP混合内容
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);  
        }  
		if (Build.VERSION.SDK_INT < 19) {// 4.4以下不阻止加载网络图片
			settings.setBlockNetworkImage(false);
		}

		// Every branch returns true, so the WebView never follows a link itself: same-app links
		// are reloaded through loadUrl and the rest leave the view.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A bare "tel:" fails the length check and falls through to the host test;
				// "tel:123" shows a dial prompt for "123".
				if(url.startsWith("tel:")&&url.length()>4){//拦截拨号
					IntentUtils.callDialog(context, "拨号", url.substring(4)).show();
				}else if(CookieUtil.isAppHost(url, view.getUrl())){// 只在本应用的页面里开放 JS 接口
					view.loadUrl(url);
				}else{
					IntentUtils.openOutside(context, url);
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView arg0, SslErrorHandler handler, SslError error) {
				// Any certificate error stops the load.
				handler.cancel();
			}
		});
		webview.setWebChromeClient(new WebChromeClient());
	}

	@SuppressLint("JavascriptInterface")
	public void setJSInterface(Object obj) {
		settings.setDefaultTextEncodingName("utf-8");
		// Page scripts reach obj under the global name android.
		webview.addJavascriptInterface(obj, "android");
	}

	public void syncCookie(String currentUrl) {
		CookieManager manager = CookieManager.getInstance();
		 // 取出之前保存在SharedPreferences里面的登录信息
		String userid = "notLogin",username = "notLogin";
		// Without the login flag both cookies keep the value notLogin.
		if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			userid = EightApplication.sharedPreferences.getString("userid", "notLogin");
			username= EightApplication.sharedPreferences.getString("nickname", "notLogin");
		}
		// Encoding keeps spaces and non-ASCII nicknames valid in a cookie, so "a b" becomes "a+b".
		// If encoding throws, the trace is printed and the cookies after it are not set.
		try {
			manager.setCookie(currentUrl, "userid=" + URLEncoder.encode(userid, "UTF-8"));
			manager.setCookie(currentUrl, "username=" + URLEncoder.encode(username, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
