/*
 * Shows a web page in a com.tencent.smtt WebView, picked by the "isUrl" and "title" launch extras,
 * and links it to native features: a dial prompt for tel: links, photo picking for file inputs,
 * sharing, reloads after login and the launch of payment screens. initView sets up the toolbar,
 * the JavaScript bridge and both WebView clients, then loads the page. A file-chooser request
 * stores a pending ValueCallback and calls select(), which gets permissions, and showAlertDialog()
 * then offers camera or gallery. onActivityResult, dismiss() or dialogConfirm() always answer that
 * callback and clear it. The payment methods store the serial, show loadingDialog and call
 * HttpHelper, and the answer returns through taskFinish or taskError. EventBus registration lasts
 * from onCreate to onDestroy, and login and AgriPayEvent messages make the page load or reload.
 */
package com.mirerio.hei.activity_webview;

import android.Manifest;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.eventbus.AgriPayEvent;
import com.mirerio.hei.data.uav_pay.UAVBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.tool.CookieUtil;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.KeybordS;
import com.mirerio.hei.tool.WebViewUtilForTencent;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 采用tencent方式加载网页
 */
public class JavaScriptWebViewActivity extends ImmerseWhiteActivity implements ActionSheetDialog.DismissListener, HttpHelper.TaskListener, DialogInterface {

    /**
     * The single WebView that every handler and event subscriber uses; onDestroy clears and
     * destroys it.
     */
    private WebView webView;
    private TextView title_textview;
    /**
     * Request codes that onActivityResult checks to send gallery and camera results to the pending
     * file callback; apart from the login code, any other code goes to UMShareAPI.
     */
    private final int PICK_REQUEST = 4097;
    private final int CAMERA_REQUEST = 8193;
    /**
     * Pending callback for the single-Uri openFileChooser forms. At most one is kept: every path
     * that replaces or drops it first answers it with null, so each request from the page gets
     * exactly one reply.
     */
    private ValueCallback<Uri> mFilePathCallback;
    /**
     * Pending callback for onShowFileChooser; it is answered with a one-element array when a
     * picture was chosen and with an empty array otherwise, then set to null.
     */
    private ValueCallback<Uri[]> mFilePathCallbackArray;
    private ImageView shareImage;
    private TextView right_textview;
    /**
     * Page-loading spinner shown as soon as initView starts; only onProgressChanged dismisses it,
     * once progress reaches 100.
     */
    private LoadingDialog dialog;
    /**
     * The launch intent, kept so later callbacks can re-read the "title" extra, which decides
     * cookie syncing, reload-after-login and the payment flag.
     */
    private Intent intent;
    /**
     * First URL to load; it stays empty when there is no "isUrl" extra. CookieUtil.isAppHost
     * compares clicked links against it to decide whether they stay in this WebView.
     */
    private String visitUrl = "";
    /**
     * Spinner for payment requests, separate from the page spinner; created on first use and
     * reused, and dismissed in taskFinish or taskError.
     */
    private LoadingDialog loadingDialog;
    /**
     * Serial from the most recent payment call, read by taskFinish as ORDER_SERIAL; each new call
     * overwrites it.
     */
    private String serial;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.industry_information_item_activity);
        initView();
        // Registers after initView so that webView already exists when an onEvent handler runs;
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    /**
     * The order matters: both clients and the bridge are set up before the first loadUrl, so the
     * first page and every later navigation already pass through them.
     */
    private void initView() {
        dialog = new LoadingDialog(JavaScriptWebViewActivity.this, "正在加载中...", R.anim.frame2);
        dialog.show();
        intent = getIntent();
        shareImage = (ImageView) findViewById(R.id.right_imageview);
        shareImage.setImageResource(R.drawable.news_share);
        webView = (WebView) findViewById(R.id.webview);
        ImageView image = (ImageView) findViewById(R.id.left_imageview);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow walks back through the WebView history first and closes the
                // activity only when there is nothing left to go back to.
                if (webView.canGoBack()) {
                    KeybordS.isSoftInputShow(JavaScriptWebViewActivity.this);
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // With "right_flag", a "历史订单" button opens a new instance of this activity titled "订单农业".
        // That title turns on the bridge and cookie syncing. The URL ends with the stored userid,
        // or an empty string when none is stored.
        if (getIntent().getBooleanExtra("right_flag", false)) {
            right_textview = (TextView) findViewById(R.id.right_textview);
            right_textview.setText("历史订单");
            right_textview.setVisibility(View.VISIBLE);
            right_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(JavaScriptWebViewActivity.this, JavaScriptWebViewActivity.class);
                    i.putExtra("title", "订单农业");
                    i.putExtra("isUrl", "https://portal.example/bada/rapast/weixin/contract_farming/contract_farmingApplylist.htm?farmerid=" + EightApplication.sharedPreferences.getString("userid", ""));
                    startActivity(i);
                }
            });
        }
        // Unlike the back arrow, this button closes the activity whatever the history holds.
        ImageView close_imageview = (ImageView) findViewById(R.id.close_imageview);
        close_imageview.setVisibility(View.VISIBLE);
        close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebViewUtilForTencent webViewUtilForTencent = new WebViewUtilForTencent(webView);
        webViewUtilForTencent.basicSet(this);
        //解析得到要访问的URL
        boolean isUrl = intent.hasExtra("isUrl");
        // This branch is the only place that sets title_textview and visitUrl. Without "isUrl",
        // nothing is loaded and the title view is never set.
        if (isUrl) {
            // For URL pages, sharing is hidden by default. It shows again only for the
            // "病虫害"/"田间管理" titles, or for a "carousel" extra when the title matches none of the
            // earlier branches.
            shareImage.setVisibility(View.GONE);
            title_textview = (TextView) findViewById(R.id.title_textview);
            title_textview.setText(intent.getStringExtra("title"));
            visitUrl = intent.getStringExtra("isUrl");
            // The title alone decides whether JavaScriptObject is exposed to page scripts under
            // the name "android". Every listed title gets utf-8 as the default encoding plus the
            // bridge; any other title gets neither.
            if ("我的协议".equals(intent.getStringExtra("title"))) {
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                JavaScriptObject javaScriptObject = new JavaScriptObject(this);
                webView.addJavascriptInterface(javaScriptObject, "android");
            } else if ("病虫害".equals(intent.getStringExtra("title")) || "田间管理".equals(intent.getStringExtra("title"))) {
                shareImage.setVisibility(View.VISIBLE);
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                JavaScriptObject javaScriptObject = new JavaScriptObject(this);
                webView.addJavascriptInterface(javaScriptObject, "android");
            } else if ("置粮金服".equals(intent.getStringExtra("title"))) {
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                JavaScriptObject javaScriptObject = new JavaScriptObject(this);
                webView.addJavascriptInterface(javaScriptObject, "android");
            } else if ("订单农业".equals(intent.getStringExtra("title")) || "农资服务".equals(intent.getStringExtra("title")) || "植保飞防".equals(intent.getStringExtra("title"))) {
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                JavaScriptObject javaScriptObject = new JavaScriptObject(this);
                webView.addJavascriptInterface(javaScriptObject, "android");
            } else if (intent.hasExtra("carousel")) {
                shareImage.setVisibility(View.VISIBLE);
            }
        }
        //加载webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                // Only "tel:" followed by at least one character opens the dial prompt. For
                // "tel:12345", the message shows "12345" and "呼叫" passes the full "tel:12345" as
                // the ACTION_CALL data. A bare "tel:" goes to the other branch.
                if (url.startsWith("tel:") && url.length() > 4) {
                    MyAlertDialog myad = new MyAlertDialog(JavaScriptWebViewActivity.this).builder(false)
                            .setTitle("拨号").setMsg(url.substring(4)).setView(null)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                    myad.setPositiveButton("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(url));
                            IntentUtils.startCall(JavaScriptWebViewActivity.this, intent);
                        }
                    });
                    myad.show();
                } else {
                    // Links on the app's host get their cookies synced and load here; all others
                    // go to IntentUtils.openOutside.
                    if (CookieUtil.isAppHost(url, visitUrl)) {
                        syncCookie(url);
                        webView.loadUrl(url);
                    } else {
                        IntentUtils.openOutside(JavaScriptWebViewActivity.this, url);
                    }
                }
                // Every branch returns true, so the WebView never navigates on its own; each
                // in-app load is the explicit loadUrl above.
                return true;
            }

            // The handler is always cancelled and never told to proceed, whatever the error, so
            // the load simply stops and no prompt is shown.
            @Override
            public void onReceivedSslError(WebView arg0, SslErrorHandler arg1, SslError arg2) {
                // 证书无效时不继续加载
                arg1.cancel();
            }
        });
        //拍照和相册
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check guards the page spinner. For "置粮金服", the toolbar title is
                // replaced by the page's own document title each time a load completes.
                if (newProgress == 100&&dialog!=null) {
                    if ("置粮金服".equals(intent.getStringExtra("title"))) {
                        title_textview.setText(view.getTitle());
                    }
                    dialog.dismiss();
                }
            }

            // Any earlier single-Uri request still pending is answered with null before the new
            // one takes its place.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = valueCallback;
                select();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = valueCallback;
                select();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = valueCallback;
                select();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // fileChooserParams is ignored. Returning true tells the WebView that the answer
                // will come later through filePathCallback, which onActivityResult, dismiss or
                // dialogConfirm supply.
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(new Uri[0]);
                }
                mFilePathCallbackArray = filePathCallback;
                select();
                return true;
            }
        });
        // The first load happens only after the clients are set. Cookies are synced first so that,
        // for the titles syncCookie handles, the first request already carries them.
        if (isUrl) {
            syncCookie(visitUrl);
            webView.loadUrl(visitUrl);
        }
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsShare();
            }
        });
    }

    /**
     * On API 23 and up, only missing permissions are requested, and the storage pair is added
     * together if either one is missing. For example, with storage granted and the camera missing,
     * the request holds only CAMERA. The request uses code 1, and the sheet then opens from
     * onRequestPermissionsResult. Below API 23 the sheet opens at once.
     */
    private void select() {
        //判断版本
        if (Build.VERSION.SDK_INT >= 23) {
            //创建字符串数组 存储权限
            List<String> permissions = new ArrayList<String>();
            //判断是否有写入权限和读取权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //判断是否有相机权限
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            //转为字符串数组后申请权限
            if (permissions != null && permissions.size() > 0) {
                final String[] permission_arr = new String[permissions.size()];
                for (int i = 0; i < permissions.size(); i++) {
                    permission_arr[i] = permissions.get(i);
                }
                ActivityCompat.requestPermissions(this, permission_arr, 1);
            } else {
                showAlertDialog();
            }
        } else {
            showAlertDialog();
        }
    }

    /**
     * Code 1 matches the request in select(). If every entry is granted, the photo sheet opens;
     * any denial shows an AskDialog whose confirm answers the pending chooser. Exceptions are only
     * printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1: {
                    if (grantResults != null) {
                        boolean grantFlag = true;
                        //全部允许  即循环数组也全是0
                        for (int i = 0; i < grantResults.length; i++) {
                            //-1为不同意  0为同意
                            if (grantResults[i] != 0) {
                                grantFlag = false;
                                break;
                            }
                        }
                        if (grantFlag) {
                            showAlertDialog();
                        } else {
                            //获取到权限为false
                            AskDialog.setDialogInterface(this);
                            AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启权限", false, JavaScriptWebViewActivity.this, 0, "JavaScriptWebViewActivity", "");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the denial notice is confirmed, the page's request is answered as "nothing chosen" and
     * both callbacks are cleared, so the next file input starts fresh.
     */
    @Override
    public void dialogConfirm(AlertDialog dialog, int position, String type, String otherMessage) {
        dialog.dismiss();
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        if (mFilePathCallbackArray != null) {
            mFilePathCallbackArray.onReceiveValue(new Uri[0]);
        }
        mFilePathCallback = null;
        mFilePathCallbackArray = null;
    }

    /**
     * Nothing is answered here. A pending callback then waits until the next chooser request
     * answers it with null or an empty array.
     */
    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    /**
     * The sheet cannot be cancelled by back or an outside touch. Registering this activity as the
     * dismiss action routes the sheet's dismissal to dismiss(), which answers and clears any
     * pending callback.
     */
    private void showAlertDialog() {
        try {
            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // EXTRA_OUTPUT points the camera at the fixed temp file. The photo
                            // therefore lands at that path, and onActivityResult rebuilds the URI
                            // from the path instead of reading result data.
                            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(JavaScriptWebViewActivity.this)));
                            startActivityForResult(getImageByCamera, CAMERA_REQUEST);
                        }
                    }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The chosen image comes back as the result intent's data URI under
                    // PICK_REQUEST.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_REQUEST);
                }
            }).setDismissAction(this).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns the same file, "MyPic.jpg", in a directory named after the package under
     * external storage, creating the directory if needed; each photo replaces the one before it.
     */
    private File getTempFile(Context context) {
        //以包名命名的临时文件夹，如果不存在就新建一个
        File file = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!file.exists()) {
            file.mkdirs();
        }
        //临时文件名为MyPic.jpg
        return new File(file, "MyPic.jpg");
    }

    /**
     * Runs as the sheet's DismissListener and gives the pending callback an empty answer, so the
     * page is not left waiting.
     */
    @Override
    public void dismiss() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        if (mFilePathCallbackArray != null) {
            mFilePathCallbackArray.onReceiveValue(new Uri[0]);
        }
        mFilePathCallback = null;
        mFilePathCallbackArray = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent2) {
        super.onActivityResult(requestCode, resultCode, intent2);
        if (requestCode == PICK_REQUEST || requestCode == CAMERA_REQUEST) {//相册或相机取图片
            try {
                Uri uri = null;
                try {
                    // A gallery result counts only when both the intent and its data are present;
                    // resultCode is not checked. A camera result counts only on RESULT_OK, and its
                    // path is built from the same directory and "MyPic.jpg" name as getTempFile,
                    // so the two must stay in step.
                    if (requestCode == PICK_REQUEST && null != intent2 && null != intent2.getData()) {
                        uri = intent2.getData();
                    } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                        uri = Uri.fromFile(BitmapUtil.creatFile(JavaScriptWebViewActivity.this, Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/MyPic.jpg"));
                    }
                    // Whichever callback is pending gets the URI, either alone or as a one-element
                    // array; with no URI it gets null or an empty array. Both are then cleared.
                    if (uri != null) {
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(uri);
                        }
                        if (mFilePathCallbackArray != null) {
                            mFilePathCallbackArray.onReceiveValue(new Uri[]{uri});
                        }
                    } else {
                        if (mFilePathCallback != null) {
                            mFilePathCallback.onReceiveValue(null);
                        }
                        if (mFilePathCallbackArray != null) {
                            mFilePathCallbackArray.onReceiveValue(new Uri[0]);
                        }
                    }
                    mFilePathCallback = null;
                    mFilePathCallbackArray = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("选择图片异常", e.getMessage());
                }
            } finally {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                if (mFilePathCallbackArray != null) {
                    mFilePathCallbackArray.onReceiveValue(new Uri[0]);
                }
                mFilePathCallback = null;
                mFilePathCallbackArray = null;
            }
        } else if (requestCode == 10101) {//登陆回调
            if (("订单农业".equals(intent.getStringExtra("title")) || "农资服务".equals(intent.getStringExtra("title")) || "植保飞防".equals(intent.getStringExtra("title"))|| "置粮金服".equals(intent.getStringExtra("title"))) && EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                syncCookie(webView.getUrl());
                webView.reload();
            }
        } else {//第三方
            // Any other request code goes to UMShareAPI.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent2);
        }
    }

    /**
     * Syncs cookies only for the "订单农业", "农资服务", "植保飞防" and "置粮金服" titles; for any other title
     * every call does nothing. Link clicks, the first load, login reloads and the login event all
     * come through here.
     */
    public void syncCookie(String url) {
        if ("订单农业".equals(intent.getStringExtra("title")) || "农资服务".equals(intent.getStringExtra("title")) || "植保飞防".equals(intent.getStringExtra("title"))|| "置粮金服".equals(intent.getStringExtra("title"))) {
            CookieUtil.syncCookie(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the back arrow. When there is history, the key is consumed; otherwise the
        // activity finishes and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 调起分享窗口
     */
    public void newsShare() {
        String newstitle = getIntent().getStringExtra("newstitle");
        String newsintro = getIntent().getStringExtra("newsintro");
        String newsId = getIntent().getStringExtra("newsid");
        String imaPath = getIntent().getStringExtra("imaPath");
        SharePopupWindow share = new SharePopupWindow(JavaScriptWebViewActivity.this, newstitle, newsId, newsintro, imaPath, "news_field_management");
        share.showShareWindow();
        share.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // clearCache(true) also clears disk-cached files. Child views are removed before
        // destroy(), and unregistering stops EventBus from delivering to this destroyed activity.
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or empty serial is ignored without feedback. Otherwise the serial is stored for
     * taskFinish, the shared spinner is shown, and the reply arrives in taskFinish or taskError,
     * which dismiss it.
     */
    public void uvaPay(String serial) {
        if (serial != null && !"".equals(serial)) {
            this.serial = serial;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(JavaScriptWebViewActivity.this, "正在加载中...", R.anim.frame2);
            }
            loadingDialog.show();
            HttpHelper.getInstance(JavaScriptWebViewActivity.this);
            HttpHelper.getUVAPayData(serial);
        }
    }

    /**
     * Always dismisses the payment spinner first; flags other than the two handled here do nothing
     * more.
     */
    @Override
    public void taskFinish(String flag, String string) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // uvaPay and zlAgriPay send the same request, so the PayActivity2 flag depends only on the
        // page title. For example, "农资服务" gives "zlAgriPay", while "植保飞防" gives "UAVPay". When
        // opflag is false, the server's opmessage is shown instead.
        if ("getUVAPayData_success".equals(flag)) {
            Gson gson = new Gson();
            UAVBean uavBean = gson.fromJson(string, UAVBean.class);
            if (uavBean.getOpflag()) {
                startActivity(new Intent(JavaScriptWebViewActivity.this, PayActivity2.class)
                        .putExtra("ORDER_SELL_PRICE", uavBean.getEntity().getPayamount())
                        .putExtra("ORDER_SERIAL", serial)
                        .putExtra("flag", "农资服务".equals(intent.getStringExtra("title")) || "订单农业".equals(intent.getStringExtra("title")) ? "zlAgriPay" : "UAVPay"));
            } else {
                CustomToast.show(JavaScriptWebViewActivity.this, uavBean.getOpmessage());
            }
        } else if ("zlAgriFinalPay_success".equals(flag)) {
            Gson gson = new Gson();
            UAVBean uavBean = gson.fromJson(string, UAVBean.class);
            if (uavBean.getOpflag()) {
                startActivity(new Intent(JavaScriptWebViewActivity.this, PayActivity2.class)
                        .putExtra("ORDER_SELL_PRICE", uavBean.getEntity().getPayamount())
                        .putExtra("ORDER_SERIAL", serial)
                        .putExtra("flag", String.valueOf(7)));
            } else {
                CustomToast.show(JavaScriptWebViewActivity.this, uavBean.getOpmessage());
            }
        }
    }

    /**
     * Every failed request, whatever its flag, ends the spinner and shows the same generic
     * message.
     */
    @Override
    public void taskError(String flag, String string) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.show(JavaScriptWebViewActivity.this, "网络请求失败，请稍后重试");
    }

    public void zlAgriPay(String serial) {
        if (serial != null && !"".equals(serial)) {
            this.serial = serial;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(JavaScriptWebViewActivity.this, "正在加载中...", R.anim.frame2);
            }
            loadingDialog.show();
            HttpHelper.getInstance(JavaScriptWebViewActivity.this);
            HttpHelper.getUVAPayData(serial);
        }
    }

    /**
     * Reacts only to the "login" message, and only when "hasLogined" is set. It syncs cookies for
     * the current URL, then loads a fixed order page whatever the title.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEvent message) {
        if (message.getMessage().equals("login")) {
            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                syncCookie(webView.getUrl());
                webView.loadUrl("https://portal.example/bada/rapast/appHtml/zlAgri_Means_Order_fill.jsp");
            }
        }
    }

    /**
     * Tag 6 loads a list page keyed by the stored userid, tag 7 reloads the current page, and any
     * other tag is ignored; neither case syncs cookies first.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(AgriPayEvent agriPay) {
        switch (agriPay.getTag()) {
            case 6:
                webView.loadUrl("https://portal.example/badamall/rapast/zhiliangshoppage/pay/contactfarming_lists.jsp?farmerid=" + EightApplication.sharedPreferences.getString("userid", ""));
                break;
            case 7:
                webView.reload();
                break;
        }
    }

    /**
     * Same guard, serial storing and spinner as uvaPay; it differs only in the extra
     * "zlAgriFinalPay" argument passed to HttpHelper.
     */
    public void zlAgriFinalPay(String serial) {
        if (serial != null && !"".equals(serial)) {
            this.serial = serial;
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(JavaScriptWebViewActivity.this, "正在加载中...", R.anim.frame2);
            }
            loadingDialog.show();
            HttpHelper.getInstance(JavaScriptWebViewActivity.this);
            HttpHelper.getUVAPayData(serial, "zlAgriFinalPay");
        }
    }
}
