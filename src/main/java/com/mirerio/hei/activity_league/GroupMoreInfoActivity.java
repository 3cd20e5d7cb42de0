/*
 * Shows three web pages in a swipeable pager under a tab indicator, each in its own
 * ProgressWebView built once at startup and kept for the life of the activity. The list of web
 * views, the URL array, the tab titles and the reload flags share one index, so page i always
 * shows urlView[i]. Before each initial load, and before link loads on the same host as the first
 * page, syncCookie writes userid and allianceid cookies from the shared login preferences. Both
 * the title-bar back arrow and the hardware back key first step back in the current page's
 * history, and close the activity only when there is none.
 */
package com.mirerio.hei.activity_league;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.tool.WebViewUtil;
import com.mirerio.hei.view.IndicatorBar;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.ProgressWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupMoreInfoActivity extends Activity implements View.OnClickListener {

    private TextView title_textview;
    private ImageView left_imageview;
    private ViewPager group_info_viewpager;
    private IndicatorBar group_menu_indicatorbar;
    /**
     * Pages built by addWebView, in urlView order. The adapter hands out these same instances, so
     * a page keeps its history and scroll position when it is swiped away.
     */
    private List<View> mUrlList;
    private MyPagerAdapter mPageViews;
    private String URL_TUDI = "https://app.example/bada/rapast/weixin/jsp/land_transaction_allianceid_list_forapp.jsp";
    private String URL_DINGDAN = "https://app.example/bada/rapast/appHtml/contract_agriculture_order_list.jsp";
    private String URL_WURENJI = "https://app.example/bada/rapast/appHtml/uav_order_list.jsp";
    private String[] menuTitle = new String[]{
            "土地流转",
            "订单农业",
            "植保飞防"};
    private String[] urlView = new String[]{
            URL_TUDI,
            URL_DINGDAN,
            URL_WURENJI};
    /**
     * Per-page flag: when true, selecting that page re-syncs cookies and reloads it once, then
     * clears the flag. Only the third page starts true, so only its first visit after startup
     * reloads with fresh cookies.
     */
    private boolean[] flags = new boolean[]{
            false,
            false,
            true};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //判断Android 8.0悬浮窗bug
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            // On Android 8.0 and later, a translucent or floating activity gets its orientation
            // fixed before super.onCreate runs.
            UiUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_more_info_activity);
        init();
    }


    //Android 8.0悬浮窗bug
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //判断Android 8.0悬浮窗bug
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this))) {
            // Orientation requests are dropped on Android 8.0 and later for translucent or
            // floating windows, and passed through in every other case.
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private void init() {
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        group_info_viewpager = (ViewPager) findViewById(R.id.group_info_viewpager);
        group_menu_indicatorbar = (IndicatorBar) findViewById(R.id.group_menu_indicatorbar);
        title_textview.setText("更多");
        mUrlList = new ArrayList<>();
        // The web views must exist before the adapter is set, because getCount reads the size of
        // mUrlList.
        addWebView();

        group_info_viewpager.setAdapter(new MyPagerAdapter());
        group_menu_indicatorbar.setTitles(Arrays.asList(menuTitle));
        group_menu_indicatorbar.setBackgroundColor(getResources().getColor(R.color.white));
        group_menu_indicatorbar.setViewPager(group_info_viewpager);
        // Highlights the first tab directly. The pager listener below is registered after
        // setCurrentItem(0), so it does not fire for the starting page.
        group_menu_indicatorbar.onPageSelected(0);
        group_info_viewpager.setCurrentItem(0);
        left_imageview.setOnClickListener(this);

        group_info_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: on the first swipe to index 2, flags[2] is true, so cookies are synced,
                // the page reloads and flags[2] becomes false. Later visits to index 2 do nothing
                // here.
                if (flags[position]) {
                    syncCookie(urlView[position]);
                    ((ProgressWebView) mUrlList.get(position)).reload();
                    flags[position] = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                // Applies the same rule as the hardware back key: go back within the visible
                // page's history if possible, otherwise close.
                if (((ProgressWebView) mUrlList.get(group_info_viewpager.getCurrentItem())).canGoBack()) {
                    ((ProgressWebView) mUrlList.get(group_info_viewpager.getCurrentItem())).goBack();
                } else {
                    finish();
                }
                break;
        }

    }

    private void addWebView() {
        // Builds one web view per URL; the loop order fixes each page's index in mUrlList.
        for (int i = 0; i < urlView.length; i++) {
            ProgressWebView webView = new ProgressWebView(this, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
            WebViewUtil webViewUtil = new WebViewUtil(webView);
            webViewUtil.basicSet(this);

            //Webview代理
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only tel: links with a number after the prefix open the dial dialog. For
                    // "tel:12345" the message shows "12345" and the call intent uses the whole
                    // link. A bare "tel:" falls to the else branch and is loaded.
                    if (url.startsWith("tel:") && url.length() > 4) {
                        //拨号链接对话框
                        MyAlertDialog dialog = new MyAlertDialog(GroupMoreInfoActivity.this).builder(false)
                                .setTitle("拨号")
                                .setMsg(url.substring(4))
                                .setView(null)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse(url));
                                IntentUtils.startCall(GroupMoreInfoActivity.this, intent);
                            }
                        });
                        dialog.show();
                    } else {
                        //加载网络链接
                        if (Uri.parse(URL_TUDI).getHost().equals(Uri.parse(url).getHost())) {
                            syncCookie(url);
                        }
                        // Returning true below keeps every non-tel link inside this WebView, with
                        // cookies synced before each load on the app's own host.
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Any SSL error cancels the load, so a page with a certificate problem is not
                    // shown.
                    sslErrorHandler.cancel();
                }
            });

            //Webview客户
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden. Any lower value shows the bar again if it was
                    // hidden and sets its progress, so each new navigation brings the bar back.
                    if (newProgress == 100) {
                        webView.webViewProgressbar.setVisibility(View.GONE);
                    } else {
                        if (webView.webViewProgressbar.getVisibility() == View.GONE)
                            webView.webViewProgressbar.setVisibility(View.VISIBLE);
                        webView.webViewProgressbar.setProgress(newProgress);
                    }
                }
            });
            // Cookies are set before loadUrl so the first request already carries them.
            syncCookie(urlView[i]);
            webView.loadUrl(urlView[i]);
            mUrlList.add(webView);
        }
    }

    /**
     * 向WebView同步Cookie（必须在WebView.loadUrl之前调用）
     */
    public void syncCookie(String url) {
        // When not logged in, both cookies carry the literal notLogin. When logged in, each falls
        // back to notLogin if its preference is missing, and the alliance id is read from the
        // village preference.
        CookieManager cookieManager = CookieManager.getInstance();
        String str_userid = "notLogin";
        String str_allianceid = "notLogin";
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            str_userid = EightApplication.sharedPreferences.getString("userid", "notLogin");
            str_allianceid = EightApplication.sharedPreferences.getString("village", "notLogin");//allianceid
        }
        try {
            // Values are URL-encoded as UTF-8 so that non-ASCII ids fit in a cookie. If encoding
            // throws, the exception is printed and any setCookie call after it in this block is
            // skipped.
            cookieManager.setCookie(url, "userid=" + URLEncoder.encode(str_userid, "UTF-8"));
            cookieManager.setCookie(url, "allianceid=" + URLEncoder.encode(str_allianceid, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重写物理按键响应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key while the current page has history. Otherwise the activity
            // finishes and the key still goes on to the default handling.
            if (((ProgressWebView) mUrlList.get(group_info_viewpager.getCurrentItem())).canGoBack()) {
                ((ProgressWebView) mUrlList.get(group_info_viewpager.getCurrentItem())).goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Serves the prebuilt web views: instantiateItem attaches the stored view and returns it as
     * the page key, which isViewFromObject matches by identity. destroyItem only detaches the
     * view, leaving it in mUrlList for reuse.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mUrlList.get(position));
            return mUrlList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mUrlList.get(position));
        }
    }

}
