/*
 * Shows a web page in a Tencent SDK WebView under a title bar whose left button and the Back key
 * step back through page history before closing the screen. The page address comes straight from
 * the "url" extra, or from a server request for the "city" extra whose reply arrives in
 * taskFinish. Tapping the title starts PrefectureSelectActivity, and picking a city there sets
 * clearFlag and fetches a new address. The chrome client then clears history once that page is
 * fully loaded. The optional right button starts the cart or login screen. The same listener also
 * stores the commissioner flag returned for a logged-in user.
 */
package com.mirerio.hei.activity_webview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.PrefectureSelectActivity;
import com.mirerio.hei.activity_new.ShoppingCart_Activity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.homefragment.CommissionerBean;
import com.mirerio.hei.data.homefragment.UrlBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.WebViewUtilForTencent;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class PrefectureActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {

    private ImageView left_imageview;
    private ImageView right_imageview;
    private TextView title_textview;
    private WebView webview;
    private WebViewUtilForTencent util;
    /**
     * Set only when a new city comes back from the picker; the chrome client reads it, clears
     * history once, and resets it so later page loads keep their history.
     */
    private boolean clearFlag = false;
    /**
     * Created only when the screen starts with a "city" extra, so it stays null after a "url"
     * start and every show or dismiss checks for null first.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefecture_activity);
        // The views must be looked up before init, which attaches listeners to them and builds the
        // WebView helper.
        initView();
        init();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        right_imageview = (ImageView) findViewById(R.id.right_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        webview = (WebView) findViewById(R.id.webview);
    }

    /**
     * 初始化数据
     */
    private void init() {
        left_imageview.setOnClickListener(this);
        // The "right" extra gates the cart button, the tappable title with its arrow, and the
        // commissioner lookup; without it only the left button reacts.
        boolean hasRight = getIntent().getBooleanExtra("right", false);
        if (hasRight) {
            right_imageview.setVisibility(View.VISIBLE);//右侧按钮可见
            right_imageview.setImageResource(R.drawable.prefecture_shopcar);//右侧按钮图片
            right_imageview.setOnClickListener(this);//设置右侧按钮事件监听
            //标题设置
            Drawable rightDrawable = getResources().getDrawable(R.drawable.prefecture_select_arrow);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the arrow is
            // sized to its own minimum width and height.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            title_textview.setCompoundDrawables(null, null, rightDrawable, null);
            title_textview.setOnClickListener(this);
            // The commissioner lookup runs only for a logged-in user, and its reply is handled in
            // taskFinish under "isCommissioner_success".
            if(EightApplication.sharedPreferences.getBoolean("hasLogined",false)){
                HttpHelper.getInstance(this).isCommissioner(
                        EightApplication.sharedPreferences.getString("userid", ""));
            }
        }
        util = new WebViewUtilForTencent(webview);
        util.basicSet(this);
        util.setJSInterface(new JavaScriptObject(this));
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // History is cleared only once the newly chosen city's page reaches 100 percent,
                // so Back then cannot return to the previous city's pages.
                if (newProgress == 100 && clearFlag) {
                    clearFlag = false;
                    webview.clearHistory();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                title_textview.setText(title);
            }
        });
        //网址
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            // Cookies are synced for the address before loadUrl so that they are in place for the
            // first request.
            util.syncCookie(url);
            webview.loadUrl(url);
        } else if(getIntent().hasExtra("city")){
            //显示加载框
            loadingDialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);
            getUrl(getIntent().getStringExtra("city"));
        }
    }

    /**
     * 获得网址
     * @param city
     */
    private void getUrl(String city){
        // After a "url" start the dialog is null, so a city picked later loads without a loading
        // dialog.
        if(loadingDialog!=null){
            loadingDialog.show();
        }
        HttpHelper.getInstance(this).getPrefectureDataByCity(city);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_imageview:
                // Matches the Back key in onKeyDown: go back one page if possible, otherwise close
                // the screen.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.right_imageview:
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false))
                    startActivity(new Intent(this, ShoppingCart_Activity.class));
                else
                    startActivity(new Intent(this, LoginActivityNew.class));
                break;
            case R.id.title_textview:
                // Request code 1000 is the one onActivityResult checks for a picked city.
                startActivityForResult(new Intent(this, PrefectureSelectActivity.class), 1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 with data counts as a pick; a cancelled picker leaves the current
        // page and history untouched.
        if (requestCode == 1000 && resultCode == 1001 && data != null) {
            clearFlag = true;
            //获得网址
            getUrl(data.getStringExtra("city"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                // Returning true consumes Back while web history remains, so the Activity stays
                // open.
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        // Replies are told apart by their flag string, and each branch parses its JSON into its
        // own bean with one shared Gson.
        if ("getPrefectureDataByCity_success".equals(flag)) {
            UrlBean urlBean = gson.fromJson(jsonString, UrlBean.class);
            if (urlBean.isOpflag()) {
                // A millisecond timestamp is appended so each request address differs: one already
                // holding "?" gets "&time=<millis>", one without gets "?time=<millis>".
                String url = urlBean.getUrl() + (urlBean.getUrl().contains("?") ? "&" : "?") + "time=" + System.currentTimeMillis();
                util.syncCookie(url);
                webview.loadUrl(url);
                webview.setVisibility(View.VISIBLE);
            } else {
                // When the server reports opflag false, the WebView is hidden rather than showing
                // the previous city's page.
                webview.setVisibility(View.GONE);
            }
        }else if("isCommissioner_success".equals(flag)){
            CommissionerBean commissionerBean = gson.fromJson(jsonString, CommissionerBean.class);
            if (commissionerBean.isOpflag()) {
                // commit writes the flag synchronously, so other screens reading the preferences
                // afterwards see it.
                EightApplication.editor.putString("commissionerFlag",commissionerBean.getFlag());
                EightApplication.editor.commit();
            }
        }
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // An error only dismisses the dialog; the current page and its visibility stay as they
        // were.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}
