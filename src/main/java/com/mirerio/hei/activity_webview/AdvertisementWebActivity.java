package com.mirerio.hei.activity_webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.MyAlertDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 广告、协议等网页：打开时传入 "title"（标题）和 "url"（网址）
 */
@SuppressLint({"SetJavaScriptEnabled", "InlinedApi", "NewApi"})
public class AdvertisementWebActivity extends ImmerseWhiteActivity {
	private WebView webView;
	private TextView title_textview;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.industry_information_item_activity);
		initView();
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		ImageView image = (ImageView) findViewById(R.id.left_imageview);
		ImageView close_imageview = (ImageView) findViewById(R.id.close_imageview);

		intent = getIntent();
		title_textview.setText(intent.getStringExtra("title"));

		//返回：网页能后退则后退，否则关闭
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		close_imageview.setVisibility(View.VISIBLE);
		close_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		webView.setHorizontalScrollBarEnabled(false); // 水平不显示小方块
		webView.setVerticalScrollBarEnabled(false); // 垂直不显示小方块
		WebSettings webSettings = webView.getSettings();
		//开启js交互,存储等设置
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
		webSettings.setDomStorageEnabled(true); // 支持HTML5  DomStorage/localStorage
		// 禁止https页面加载http混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		//缓存设置
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				if (url.startsWith("tel:") && url.length() > "tel:".length()) {
					MyAlertDialog dialog = new MyAlertDialog(AdvertisementWebActivity.this).builder(false)
							.setTitle("拨号").setMsg(url.substring("tel:".length())).setView(null).setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View view) {}});
					dialog.setPositiveButton("呼叫", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse(url));
							IntentUtils.startCall(AdvertisementWebActivity.this, intent);
						}
					});
					dialog.show();
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				// 证书无效时不继续加载
				sslErrorHandler.cancel();
			}
		});

		// 没有 "url" 时（如编码失败）不加载
		if (intent.getStringExtra("url") != null) {
			webView.loadUrl(intent.getStringExtra("url"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.clearCache(true);
		}
	}
}
