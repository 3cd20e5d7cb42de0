/*
 * Shows one article page in a WebView set up from the launching intent. The "title" extra fills
 * the header. A "url" extra is loaded directly; otherwise a detail address is built from the
 * news-suffix extra. Back navigation, through both the top-left button and the hardware back key,
 * first walks the page history and finishes the activity only once that history is empty, while
 * the close icon always finishes at once. Link clicks go through a client that turns tel: links
 * into a confirm-before-dialing dialog. The share icon opens a share popup whose results come back
 * through onActivityResult.
 */
package com.mirerio.hei.activity_webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.SharePopupWindow;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "InlinedApi", "NewApi"})
public class IndustryInformationItemWebActivity extends ImmerseWhiteActivity{
	// Kept as a field because the click listeners, the key handler and the share popup anchor all
	// use it after initView returns.
	private WebView webView;
	private TextView title_textview;
	// Launching intent, read once in initView and read again when the share icon is tapped, so the
	// share extras are looked up at click time.
	private Intent intent;
	private ImageView shareImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.industry_information_item_activity);
		initView();
	}
	private void initView(){
		webView = findViewById(R.id.webview);
		title_textview = findViewById(R.id.title_textview);
		shareImage = findViewById(R.id.right_imageview);
		shareImage.setImageResource(R.drawable.news_share);
		shareImage.setVisibility(View.VISIBLE);
		ImageView image = findViewById(R.id.left_imageview);
		ImageView close_imageview = findViewById(R.id.close_imageview);

		intent = getIntent();
		title_textview.setText(intent.getStringExtra("title"));

		// Only the exact string "false" hides the button; a missing extra or any other value
		// leaves it visible.
		if(intent.hasExtra("share_flag") && "false".equals(intent.getStringExtra("share_flag"))){
			image.setVisibility(View.GONE);
		}

		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(webView.canGoBack()){
					webView.goBack();
				}else{
					finish();
				}
			}
		});
		//分享新闻界面
		shareImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Share data comes from extras under these Chinese keys, not from the "title"
				// extra shown in the header; a missing key gives null, which is passed on to the
				// popup.
				String newstitle = intent.getStringExtra("标题");
				String newsintro = intent.getStringExtra("简介");
				String newsId = intent.getStringExtra("新闻链接后缀");
				String imaPath = intent.getStringExtra("图片");
				SharePopupWindow share = new SharePopupWindow(IndustryInformationItemWebActivity.this, newstitle, newsId, newsintro, imaPath, "news");
				share.setClass_flag("IndustryInformationItemWebActivity");
				share.showShareWindow();
				share.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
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
		webSettings.setUserAgentString("ZhiLiangShop_Android");
		// 禁止https页面加载http混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The platform constant is passed to the SDK settings object; the version check is
			// needed because mixed-content modes exist only from Lollipop on.
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		//缓存设置
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// The length check skips a bare "tel:" with no number, which falls through and is
				// loaded like any other URL.
				if(url.startsWith("tel:") && url.length() > "tel:".length()){
					// For "tel:12345" the dialog message is "12345"; the negative button's
					// listener is empty.
					MyAlertDialog dialog = new MyAlertDialog(IndustryInformationItemWebActivity.this).builder(false)
							.setTitle("拨号").setMsg(url.substring("tel:".length())).setView(null).setNegativeButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View view) {}});
					dialog.setPositiveButton("呼叫", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// This local shadows the activity's intent field; it carries the full
							// tel: URI as data, and IntentUtils.startCall performs the launch.
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse(url));
							IntentUtils.startCall(IndustryInformationItemWebActivity.this, intent);
						}
					});
					dialog.show();
				}else{
					view.loadUrl(url);
				}
				// Always true: every URL, whether dialed or loaded, is handled here, so the
				// WebView never follows a link by itself.
				return true;
			}
			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				// Any certificate error cancels the load instead of proceeding.
				sslErrorHandler.cancel();
			}
		});

		// An explicit url extra wins; otherwise the suffix extra becomes the opid value, so a
		// missing suffix yields "opid=null".
		if(intent.hasExtra("url")){
			webView.loadUrl(intent.getStringExtra("url"));
		}else{
			webView.loadUrl("https://app.example/bada/ForWeiXinZlBNewsController/todetail.do?opid="+intent.getStringExtra("新闻链接后缀"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the page history first and consumes the event; with no history the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
				return true;
			}else{
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the Umeng share SDK so that share flows started from the popup
		// receive their callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	public void refresh() {};
}
