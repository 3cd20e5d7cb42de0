/*
 * Hosts a web page in an in-app WebView whose title bar, cookie syncing and reload behaviour
 * depend on the "title" extra the activity was started with. Links are routed in-app, handed to
 * the system, or turned into a dial prompt. Page file inputs go through a permission check, then a
 * camera or gallery pick, and the chosen image returns to the page through the stored file-chooser
 * callbacks. A payment lookup started by jinFuPay finishes in taskFinish and opens PayActivity2.
 * An EventBus subscription reloads the page when a payment flow reports back.
 */
package com.mirerio.hei.activity_webview;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.eventbus.FinancePayEvent;
import com.mirerio.hei.data.jinfu_pay.JinFuBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.tool.CookieUtil;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.KeybordS;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CookieWebViewActivity extends ImmerseWhiteActivity implements ActionSheetDialog.DismissListener, DialogInterface, HttpHelper.TaskListener {

    /**
     * Assigned in initView before any listener can fire, so every callback below may dereference
     * it.
     */
    private WebView webView;
    private Intent intent;
    private TextView title_textview;
    private TextView right_textview;
    /**
     * Pending single-file callback from the openFileChooser hooks; at most one is held, and it is
     * answered and cleared once an image is chosen or the pick is abandoned.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending multi-file callback from onShowFileChooser; kept under the same one-pending rule as
     * mFilePathCallback.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    /**
     * Request codes for the two activities select() can launch; onActivityResult tells the gallery
     * and camera results apart by these values.
     */
    private final int PICK_REQUEST = 0x1001;
    private final int CAMERA_REQUEST = 0x2001;
    private LoadingDialog dialog;

    /**
     * Remembered by jinFuPay so taskFinish can put the order serial into the payment intent after
     * the asynchronous reply arrives.
     */
    private String serial = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.industry_information_item_activity);
        // Registration is paired with the unregister in onDestroy; onEvent receives
        // FinancePayEvent only between the two.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        right_textview = (TextView) findViewById(R.id.right_textview);
        right_textview.setCompoundDrawables(null, null, null, null);

        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        // Shown before the first load starts; onProgressChanged dismisses it when progress reaches
        // 100, and taskError also dismisses it.
        dialog.show();
        intent = getIntent();
        //初始化左上的返回和关闭按钮
        webView = (WebView) findViewById(R.id.webview);
        ImageView image = (ImageView) findViewById(R.id.left_imageview);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    KeybordS.isSoftInputShow(CookieWebViewActivity.this);
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        ImageView close_imageview = (ImageView) findViewById(R.id.close_imageview);
        close_imageview.setVisibility(View.VISIBLE);
        close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置无横向滚动条和竖向滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //配置webview
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        //允许本地存储
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT < 19) {
            settings.setBlockNetworkImage(false);
        }
        title_textview = (TextView) findViewById(R.id.title_textview);
        // "webviewTitle" marks that no fixed title was supplied, so the bar starts blank and
        // onReceivedTitle fills it from the page.
        if (getIntent().hasExtra("title") && !"webviewTitle".equals(intent.getStringExtra("title"))) {
            title_textview.setText(intent.getStringExtra("title"));
        } else {
            title_textview.setText("");
        }
        String visitUrl = intent.getStringExtra("url");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Pages reach JavaScriptObject through the global name "android" because JavaScript is
        // enabled above.
        webView.addJavascriptInterface(new JavaScriptObject(this), "android");
        // The apply-records button is wired only for the "置粮金服" title, and onReceivedTitle later
        // decides whether it is visible.
        if (!"会员调查".equals(intent.getStringExtra("title")) && "置粮金服".equals(intent.getStringExtra("title"))) {
            right_textview.setText("申请记录");
            right_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String url = "https://webapp.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp";
                    // The cookie is synced before loadUrl so the records page gets the current
                    // session on its first request.
                    syncCookie(url);
                    webView.loadUrl(url);
                }
            });
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // The length check makes sure a number follows the scheme; for "tel:12345",
                // substring(4) shows "12345" in the prompt.
                if (url.startsWith("tel:") && url.length() > 4) {
                    MyAlertDialog dialog = new MyAlertDialog(CookieWebViewActivity.this).builder(false).setTitle("拨号").setMsg(url.
                            substring(4)).setView(null).setNegativeButton("取消", new View.OnClickListener() {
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
                            // The full tel: URI goes into the ACTION_CALL intent, so the dialer
                            // gets the scheme and number unchanged.
                            IntentUtils.startCall(CookieWebViewActivity.this, intent);//调用拨号动作
                        }
                    });
                    dialog.show();
                } else {
                    // Links that pass the host check stay in this WebView; everything else goes to
                    // IntentUtils.openOutside.
                    if (CookieUtil.isAppHost(url, visitUrl)) {
                        // Cookies are pushed only for the three titles that carry a session
                        // ("会员调查", "置粮金服", "webviewTitle"); other pages load without them.
                        if ("会员调查".equals(CookieWebViewActivity.this.intent.getStringExtra("title")) || "置粮金服".equals(CookieWebViewActivity.this.intent.getStringExtra("title")) || "webviewTitle".equals(intent.getStringExtra("title"))) {
                            syncCookie(url);
                        }
                        view.loadUrl(url);
                    } else {
                        IntentUtils.openOutside(CookieWebViewActivity.this, url);
                    }
                }
                // Returning true for every URL means the WebView never navigates by itself; all
                // loads go through the branches above.
                return true;
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any certificate error the load is cancelled rather than continued.
                sslErrorHandler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // For the session titles the bar tracks the current page title, replacing the one
                // set in initView.
                if ("会员调查".equals(CookieWebViewActivity.this.intent.getStringExtra("title")) || "置粮金服".equals(CookieWebViewActivity.this.intent.getStringExtra("title")) || "webviewTitle".equals(intent.getStringExtra("title"))) {
                    title_textview.setText(title);
                    // The apply-records button appears only on the "置粮金服" root page, with no back
                    // history, when the user is logged in and the launch intent carried applyFlag;
                    // otherwise it is hidden.
                    if ("置粮金服".equals(title) && !view.canGoBack() && EightApplication.sharedPreferences.getBoolean("hasLogined", false) && getIntent()
                            .hasExtra("applyFlag")) {
                        right_textview.setVisibility(View.VISIBLE);
                    } else {
                        right_textview.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * 网页选择文件时，弹出拍照或相册选择
             *
             * @param uploadMsg
             */
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // Any earlier callback is answered with null before the new one is stored, so the
                // page waiting on it is released and only one request stays pending.
                if (mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = uploadMsg;
                select();

            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                if (mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = uploadMsg;
                select();

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = uploadMsg;
                select();

            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Same rule as the single-file hooks, but the multi-file callback is released with
                // an empty array.
                if (mFilePathCallbackArray != null)
                    mFilePathCallbackArray.onReceiveValue(new Uri[0]);
                mFilePathCallbackArray = filePathCallback;
                select();
                // Returning true tells the WebView this activity has taken over the chooser and
                // will answer filePathCallback later.
                return true;
            }
        });

        if ("会员调查".equals(intent.getStringExtra("title")) || "置粮金服".equals(intent.getStringExtra("title")) || "webviewTitle".equals(intent.getStringExtra("title"))) {
            syncCookie(visitUrl);
        }
        webView.loadUrl(visitUrl);
    }

    private void select() {
        // Runtime permissions apply only from API 23; on older versions the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M /* API 23 */) {
            List<String> list = new ArrayList<>();
            // Both storage permissions are requested if either is missing. For example, with
            // storage granted and the camera denied, only CAMERA is requested.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED || checkSelfPermission(Manifest.permission
                    .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager
                    .PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (list != null && list.size() > 0) {
                String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    arr[i] = list.get(i);
                }
                // Request code 1 is the one handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, arr, 1);
            } else {
                showDialog();
            }
        } else {
            showDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1:
                    if (grantResults != null) {
                        boolean permissionFlag = true;
                        for (int i = 0; i < grantResults.length; i++) {
                            // One denied permission is enough to block the picker.
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                permissionFlag = false;
                                break;
                            }
                        }
                        if (permissionFlag) {
                            showDialog();
                        } else {
                            AskDialog.setDialogInterface(this);
                            AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启权限", false, this, 0, "CookieWebViewActivity", "");
                            // When permission is refused, dismiss() answers the pending callbacks
                            // with empty results so the page's file input does not keep waiting.
                            dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // For "置粮金服" the camera opens directly with no gallery choice; other titles get a two-item
        // action sheet.
        if (("置粮金服").equals(intent.getStringExtra("title"))) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE", null);
            // The camera writes the full-size photo to the file from getTempFile, and
            // onActivityResult reads it back from that same path.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(this)));
            startActivityForResult(getImageByCamera, CAMERA_REQUEST);
        } else {
            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE", null);
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(CookieWebViewActivity.this)));
                    startActivityForResult(getImageByCamera, CAMERA_REQUEST);
                }
            }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent(
                            "android.intent.action.PICK", null);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_REQUEST);
                }
            }).setDismissAction(this).show();
        }

    }

    private File getTempFile(Context context) {
        // Uses a folder named after the package at the root of external storage, made with a
        // single mkdir. The file name is fixed, so each capture overwrites the previous one.
        File path = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!path.exists()) {
            path.mkdir();
        }
        return new File(path, "MyPic.jpg");
    }

    @Override
    public void dismiss() {
        // Gives each pending callback an empty answer, null or an empty array, then clears both
        // fields; this also serves as the sheet's dismiss listener.
        if (mFilePathCallback != null)
            mFilePathCallback.onReceiveValue(null);
        if (mFilePathCallbackArray != null)
            mFilePathCallbackArray.onReceiveValue(new Uri[0]);
        mFilePathCallback = null;
        mFilePathCallbackArray = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_REQUEST || requestCode == CAMERA_REQUEST) {
            try {
                Uri uri = null;
                // A gallery pick is accepted whenever an intent with data comes back, whatever
                // resultCode is.
                if (requestCode == PICK_REQUEST && data != null) {
                    if (data.getData() != null) {
                        uri = data.getData();
                    }
                } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
                    // The camera result carries no URI, so the path is rebuilt to match
                    // getTempFile: external storage root, then package name, then MyPic.jpg.
                    uri = Uri.fromFile(BitmapUtil.creatFile(this, Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "MyPic.jpg"));
                }
                // A chosen image goes to whichever callback is pending, single or array; otherwise
                // both get an empty answer.
                if (uri != null) {
                    if (mFilePathCallback != null)
                        mFilePathCallback.onReceiveValue(uri);
                    if (mFilePathCallbackArray != null)
                        mFilePathCallbackArray.onReceiveValue(new Uri[]{uri});
                } else {
                    if (mFilePathCallback != null)
                        mFilePathCallback.onReceiveValue(null);
                    if (mFilePathCallbackArray != null)
                        mFilePathCallbackArray.onReceiveValue(new Uri[0]);
                }
                mFilePathCallback = null;
                mFilePathCallbackArray = null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("选择图片异常", e.getMessage());
            } finally {
                // After a normal run both fields are already null, so this only matters when an
                // exception skipped the delivery above; then the page still gets an empty answer.
                if (mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);
                if (mFilePathCallbackArray != null)
                    mFilePathCallbackArray.onReceiveValue(new Uri[0]);
                mFilePathCallback = null;
                mFilePathCallbackArray = null;
            }
        } else if (requestCode == 10101) {
            if (("会员调查".equals(intent.getStringExtra("title")) || "置粮金服".equals(intent.getStringExtra("title"))|| "webviewTitle".equals(intent.getStringExtra("title"))) && EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                syncCookie(webView.getUrl());
                webView.reload();
            }
            Log.e("####", "#### requestCode " + intent.getStringExtra("title"));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        boolean jinFuFlag = false;
        // A "financialservice" tag stops the "webviewTitle" page from reloading when the user
        // returns to it.
        if (getIntent().getStringExtra("tag") != null && ("financialservice").equals(getIntent().getStringExtra("tag"))) {
            jinFuFlag = true;
        }
        if ("webviewTitle".equals(intent.getStringExtra("title")) && !jinFuFlag) {
            syncCookie(webView.getUrl());
            webView.reload();
        }
        // The "置粮金服" page always re-syncs cookies and reloads on return, so state changed in other
        // screens shows up.
        if (("置粮金服").equals(intent.getStringExtra("title"))) {
            syncCookie(webView.getUrl());
            webView.reload();
        }
    }

    //设置Cookie
    public void syncCookie(String url) {
        CookieUtil.syncCookie(url);
    }

    /**
     * 请求金服支付数据，成功后跳转金服支付界面
     */
    public void jinFuPay(String serial) {
        // A null or empty serial starts no request; a valid one is stored first so taskFinish can
        // use it.
        if (serial != null && !("").equals(serial)) {
            this.serial = serial;
            // getInstance gets this activity, which implements TaskListener, before the payment
            // data request is sent.
            HttpHelper.getInstance(this);
            HttpHelper.getJinFuPayData(serial);
        }
    }

    /**
     * 响应键盘的返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KeyEvent.KEYCODE_BACK  Android 手机的返回按键的键值
        //是否有上页
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back steps through WebView history first and closes the activity only at the first
            // page.
            if (webView.canGoBack()) {
                webView.goBack();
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
            // Passing true also clears cached files on disk, not only the in-memory cache.
            webView.clearCache(true);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        alertDialog.dismiss();
        // Confirming the permission notice releases any callback still pending, the same way
        // dismiss() does.
        if (mFilePathCallback != null)
            mFilePathCallback.onReceiveValue(null);
        if (mFilePathCallbackArray != null)
            mFilePathCallbackArray.onReceiveValue(new Uri[0]);
        mFilePathCallback = null;
        mFilePathCallbackArray = null;
    }

    /**
     * http请求完成后回调
     *
     * @param flag       请求执行标识
     * @param jsonString 后台返回的jsonString
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        // Only the payment-data success flag is handled; replies with other flags are ignored.
        if ("getJinFuPayData_success".equals(flag)) {
            Log.e("金服支付数据", jsonString);
            JinFuBean jinFuBean = gson.fromJson(jsonString, JinFuBean.class);
            // A true opflag opens PayActivity2 with the amount, the stored serial and the
            // "JinFuPay" flag; otherwise opmessage is shown as a toast.
            if (jinFuBean.getOpflag()) {
                //满足条件，跳转金服支付界面
                startActivity(new Intent(this, PayActivity2.class)
                        .putExtra("ORDER_SELL_PRICE", jinFuBean.getEntity().getAmount())
                        .putExtra("ORDER_SERIAL", serial)
                        .putExtra("flag", "JinFuPay"));
            } else {
                //不满足条件
                CustomToast.show(this, jinFuBean.getOpmessage());
            }
        }
    }

    /**
     * http请求失败后回调
     *
     * @param flag         请求执行标识
     * @param customString 自定义的错误
     */
    @Override
    public void taskError(String flag, String customString) {
        // Handles a failure for any flag: the loading dialog is closed and a generic network-error
        // toast is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        CustomToast.show(CookieWebViewActivity.this, "网络请求失败，请稍后重试");
    }

    /**
     * 如果是金服回调，刷新页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(FinancePayEvent event) {
        Log.e("", "###$$" + event.isReturnList());
        // The page is reloaded only when the event asks to return to the list.
        if (event.isReturnList()) {
            webView.reload();
        }
    }
}
