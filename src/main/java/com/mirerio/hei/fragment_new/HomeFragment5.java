/*
 * Hosts the home screen: a web page from the shop host in an SDK WebView, plus location,
 * update-check and campaign-popup handling. init wires the WebView, starts location through the
 * inherited locationService, and fires two HttpHelper2 requests whose answers both arrive in
 * taskFinish2. A newer version code starts an update flow. A download broadcast, received only
 * between onResume and onPause, opens a progress dialog and registers this fragment as
 * DownLoadAPKService's installer, and install then launches the package installer. Location
 * results from LocationFragment fill city, which jumpWeather needs before it can open the weather
 * screen; otherwise a dialog sends the user to the app settings, and the return from there
 * triggers a location permission request.
 */
package com.mirerio.hei.fragment_new;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.WeatherActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.homefragment.HomeActivityBean;
import com.mirerio.hei.data.new_version.NewVersion;
import com.mirerio.hei.http.HttpHelper2;
import com.mirerio.hei.tool.CookieUtil;
import com.mirerio.hei.tool.DownLoadAPKService;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.SharedPreferencesUtils;
import com.mirerio.hei.tool.UpdatedVersionDetector;
import com.mirerio.hei.tool.WebViewUtilForTencent;
import com.mirerio.hei.view.CustomProgressDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.PopWindowCarrier;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.List;

public class HomeFragment5 extends LocationFragment implements
        View.OnClickListener, LocationFragment.LocationInformationReturnListener,
        HttpHelper2.TaskListener2,DownLoadAPKService.InstallAPK {
    private PopWindowCarrier pop;
    private View view;
    private WebView webview;
    private CustomProgressDialog mDialog;
    private String city = "";
    /**
     * Makes the update check act only on the first checkUpdate_success response this instance
     * receives.
     */
    boolean updateFlag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Called before the cached-view check so the base location fragment runs its own setup on
        // every call.
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept, so the WebView and its loaded page survive repeated
        // onCreateView calls.
        if (view != null) {
            return view;
        } else {
            view = inflater.inflate(R.layout.home_fragment_layout5, null);
            initViews();// 初始化
            initData();// 初始化数据
            init();
            return view;
        }
    }

    private void initViews() {
        webview = (WebView) view.findViewById(R.id.webview);
    }

    private void initData() {
    }

    private void init() {
        // This fragment must be registered as the listener before locationService starts, or the
        // first returnInformation result could be missed.
        setLocationInformationReturnListener(this);
        locationService.start();// 定位SDK
        WebViewUtilForTencent wvu = new WebViewUtilForTencent(webview);
        wvu.basicSet(getActivity());
        WebView.setWebContentsDebuggingEnabled(true);
        // 不使用缓存
        webview.getSettings().setCacheMode(2);
        wvu.setJSInterface(new JavaScriptObject(getActivity()));
        // shouldOverrideUrlLoading always returns true, so the WebView never follows a link by
        // itself; every navigation goes through one of the three branches.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A bare "tel:" with nothing after it is not dialled and falls through to the
                // other checks.
                if (url.startsWith("tel:") && url.length() > 4) {
                    IntentUtils.callDialog(getActivity(), "拨号",
                            url.substring("tel:".length())).show();
                } else if ("shop.example".equalsIgnoreCase(Uri.parse(url).getHost())) {
                    // Cookies are synced before the explicit loadUrl so the shop page request
                    // carries them.
                    CookieUtil.syncCookie(url);
                    view.loadUrl(url);
                } else {
                    IntentUtils.openOutside(getActivity(), url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with certificate errors are never shown; the load is cancelled outright.
                sslErrorHandler.cancel();
            }

            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the page's outer HTML is passed to the injected android object, and the
                // page height is stored under the current URL in the shared editor.
                if (newProgress == 100) {
                    view.loadUrl("javascript:window.android.onReceivedError(document.getElementsByTagName(\"html\")[0].outerHTML);");
                    EightApplication.editor.putInt(webview.getUrl(), webview.getHeight());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (title.contains("Error") || title.contains("error") || "找不到网页".equals(title)
                        || "网页无法打开".equals(title)) {
                } else {
                }
            }
        });

        // getInstance is called again before each request to set this fragment as the listener
        // that both responses report to.
        HttpHelper2.getInstance(this);
        HttpHelper2.checkUpdate();

        HttpHelper2.getInstance(this);
        HttpHelper2.getHomeActivity();

        // The time query parameter makes every start URL unique, so it is never served from a
        // cache.
        webview.loadUrl("https://shop.example/mall/index/index.jsp?time=" + System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    @Override
    public void returnInformation(String address, String lat, String lon,
                                  String province, String city) {
        this.city = city;
        if (address.startsWith("null")) {
            CustomToast.show(getActivity(), "地址定位失败");
        }
    }

    @Override
    public void taskFinish2(String flag, String jsonString) {
        try {
            // Every response is stored under its flag, whatever it is, before being parsed.
            EightApplication.editor.putString(flag, jsonString);
            EightApplication.editor.commit();
            if (flag.equalsIgnoreCase("checkUpdate_success") && updateFlag) {
                updateFlag = false;
                Gson gson_new = new Gson();
                NewVersion release = gson_new.fromJson(jsonString, NewVersion.class);
                boolean opflag = release.getOpflag();
                if (!opflag) {
                    CustomToast.show(getActivity(), "检测失败，请您稍后重试");
                } else {
                    try {
                        PackageInfo info = getActivity().getPackageManager()
                                .getPackageInfo(getActivity().getPackageName(), 0);
                        // The server version code must parse as an int; a bad value throws and is
                        // swallowed by the inner catch.
                        if (info.versionCode < Integer.parseInt(release.getEntity().getNewapkcode())) {
                            ComponentName newCompontent = new ComponentName(getActivity(), "com.mirerio.hei.activity");
                            int state = getActivity().getPackageManager().getComponentEnabledSetting(newCompontent);
                            // The update detector runs only while that component is not enabled;
                            // otherwise the home activity's static updateFlag is set and this
                            // fragment does nothing more.
                            if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                new UpdatedVersionDetector(getActivity(), release).startCheck("MainActivity");
                            } else {
                                HomeActivity.updateFlag = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else if (flag.equals("getHomeActivity_success")) {
                try {
                    Gson gson=new Gson();

                    HomeActivityBean homeActivityBean=gson.fromJson(jsonString, HomeActivityBean.class);
                    if(homeActivityBean.getOpflag()){
                        String id=(String) SharedPreferencesUtils.getParam(getActivity(),"last_activity_code","");
                        // The popup is shown once per campaign: the id is stored right after
                        // showing, and an equal id skips the popup.
                        if(!id.equals(homeActivityBean.getZlbappavtivity().getId())) {
                            pop = new PopWindowCarrier(getActivity(), getView(),homeActivityBean.getZlbappavtivity().getActivityurl());
                            pop.show();
                            SharedPreferencesUtils.setParam(getActivity(),"last_activity_code",homeActivityBean.getZlbappavtivity().getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskError2(String flag, String customString) {
        if ("getHomeActivity_error".equals(flag)) {
        } else if ("checkUpdate_error".equals(flag)) {
        }
    }

    //====================定位信息加载开始=====================================================//
    private void showLocationJurisdictionDialog(int num) {
        String msg;
        // 0 means the location is simply unknown; any other value asks the user to grant the
        // permission in the settings screen.
        if (num == 0) {
            msg = "定位服务尚未开启，无法查看天气情况，请开启定位服务";
        } else {
            msg = "请进入[权限管理]中打开定位服务";
        }
        MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder(false)
                .setTitle("温馨提示").setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.setPositiveButton("去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent();
                // Both branches open this app's details page in system settings; the result
                // returns to onActivityResult with code 10101.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                startActivityForResult(localIntent, 10101);

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10101) {
            // Returning from the settings screen, whatever the result, asks for both coarse and
            // fine location with request code 1.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    public void startLocation() {
        locationService = EightApplication.locationService;
        if (locationService != null) {
            // Unregistering and stopping first means the listener is never registered twice when
            // startLocation runs repeatedly.
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService.stop(); // 停止定位服务
            locationService.registerListener(mListener);
            // 注册监听
            locationService.setLocationOption(locationService
                    .getDefaultLocationClientOption());
            locationService.start();

        }
    }

    //====================定位信息加载结束=====================================================//

    public static void setWebViewVisible(boolean b) {
    }

    public void reStart() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * One broadcast may carry both extras; a missing progress reads as 0, so the "RightAway"
     * broadcast also resets the new dialog to 0.
     */
    private BroadcastReceiver recceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String isRightAwayUpdate=intent.getStringExtra("isRightAwayUpdate");
            if(isRightAwayUpdate!=null){
                if(isRightAwayUpdate.equals("RightAway")){
                    createProgressDialog();
                    DownLoadAPKService.setInstallAPK(HomeFragment5.this);
                }
            }
            int progress = intent.getIntExtra("progress",0);
            // -1 means the download ended without finishing; the service is stopped and the dialog
            // closed.
            if(progress==-1){
                getActivity().stopService(new Intent(getActivity(), DownLoadAPKService.class));
                if(mDialog!=null)
                    mDialog.dismiss();
            }else if (mDialog!=null) {
                mDialog.setProgress(progress);

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isRightAwayUpdate");
        intentFilter.addAction("progress");
        // Paired with the unregister in onPause, so broadcasts reach this fragment only while it
        // is resumed.
        getActivity().registerReceiver(recceiver, intentFilter);


    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(recceiver);
    }

    private void createProgressDialog() {
        mDialog=new CustomProgressDialog(getActivity(), R.style.new_version_dialog_style,R.layout.customprogressdialog);
        mDialog.setMessage("最新版本下载中...");
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setProgressStyle(CustomProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the progress values sent in the broadcasts, read as
        // percentages.
        mDialog.setMax(100);

        mDialog.show();
    }

    @Override
    public void install(File file) {

        // Clears these two saved preferences before handing the file to the installer.
        SharedPreferencesUtils.setParam(getActivity(),"is_notifi",false);
        SharedPreferencesUtils.setParam(getActivity(),"is_autobc",0);

        Intent installApkIntent = new Intent();
        installApkIntent.setAction(Intent.ACTION_VIEW);
        installApkIntent.addCategory(Intent.CATEGORY_DEFAULT);
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 on, the file is shared through a FileProvider content URI under
        // "<package>.fileProvider" and the receiving app is granted read access; older versions
        // receive a plain file URI.
        if (Build.VERSION.SDK_INT > 23) {
            installApkIntent.setDataAndType(FileProvider.getUriForFile(EightApplication.getContext(),
                    EightApplication.getContext().getPackageName()+".fileProvider", file)
                    , "application/vnd.android.package-archive");
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            installApkIntent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        //判断是否有能处理安装包的Activity，有则跳转
        List<ResolveInfo> appList = getActivity().getPackageManager().queryIntentActivities(installApkIntent, 0);
        // The installer is launched only if some activity can handle the intent, so the call
        // cannot fail for lack of a handler.
        if (appList.size() > 0) {
            startActivity(installApkIntent);
        }
    }
    /**
     * 关闭首页弹出框
     */
    public  void closeHomePagePop(){
        // Closing goes through the popup's own handler with message 0; nothing is sent when no
        // popup or handler exists.
        if(pop != null && pop.handler != null){
            pop.handler.sendEmptyMessage(0);
        }else{
            return;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses a download dialog that is still open so it does not outlive the fragment's
        // host.
        if(mDialog!=null){
            mDialog.dismiss();
        }

    }

    public void jumpWeather(){
        // city stays empty until returnInformation has run, so an empty value is read as "no
        // location yet" and opens the dialog with 0.
        if (!"".equals(city)) {
            Intent intent_location = new Intent(getActivity(), WeatherActivity.class);
            intent_location.putExtra("city", city);
            // Passes the weather JSON cached under "HomeRequestWeatherJson", or an empty string if
            // none is stored.
            intent_location.putExtra("weather", EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", ""));
            startActivity(intent_location);
        } else {
            showLocationJurisdictionDialog(0);
        }
    }

}
