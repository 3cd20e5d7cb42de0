/*
 * Shows a full-screen splash that, while the agreement key is absent, asks the user to accept an
 * agreement before going on. next() requests a welcome ad and, two seconds later, loads the image
 * URL that taskFinish stored, if any, into the ad view; otherwise it opens HomeActivity. Glide's
 * callbacks on this activity either start a countdown, whose length came from the same reply, or
 * jump home on failure. The skip area, a tap on the ad and the countdown's end all lead to
 * jumpMainActivity, with flag deciding whether the ad link is passed on.
 */
package com.mirerio.hei.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.welcome.WelcomeBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.WelcomeDialog;
import com.google.gson.Gson;

/**
 * 启动页
 */
public class WelcomeActivity extends FragmentActivity implements HttpHelper.TaskListener, View.OnClickListener, RequestListener, DialogInterface {
    private ImageView welcome_ad_image;
    private LinearLayout welcome_time_layout;
    private TextView welcome_time_textview;
    private ImageView welcome_start_image;
    /**
     * Countdown length in milliseconds; taskFinish replaces it with the ad's seconds times 1000,
     * e.g. "5" gives 5000, and falls back to 3000 when that value won't parse.
     */
    private long IMAGE_TIME_END = 3 * 1000;
    /**
     * Set when Glide fails to load the ad, so CountDownTimer goes home instead of starting a
     * countdown.
     */
    private boolean stateError = false;
    //定义计时器
    private MyCountDownTimer timer;
    /**
     * Filled by taskFinish; next() checks it two seconds after the request, so an empty or
     * non-http value at that moment means no ad is shown.
     */
    private String adPath = "";
    private String visitPath = "";
    /**
     * True once the user taps the ad with an http link: jumpMainActivity then passes visitPath as
     * "visitUrl", and the countdown's onFinish no longer opens HomeActivity itself.
     */
    private boolean flag = false;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 and later a translucent or floating activity skips the platform call,
        // since the platform can reject a fixed orientation for such windows; other cases pass
        // through unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !UiUtils.isTranslucentOrFloating(this)) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same condition as the guard in setRequestedOrientation; the UiUtils adjustment runs
        // before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_activity_online);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // 先判断是否是第一次，避免重复存储
            // 之前存的版本号 是否等于 当前的版本
            if (!EightApplication.sharedPreferences.contains("version")
                    || !(packageInfo.versionCode + "").equals(EightApplication.sharedPreferences.getString("version", ""))) {
                // Clearing before writing the new version drops the stored keys, including
                // hasAgreeMent, so the agreement dialog is shown again after each version change.
                EightApplication.editor.clear();
                EightApplication.editor.putString("version", packageInfo.versionCode + "");
                EightApplication.editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // Only the key's presence matters: dialogConfirm stores it with an empty value, and
        // dialogCancel closes the screen without storing it.
        if (!EightApplication.sharedPreferences.contains("hasAgreeMent")) {
            WelcomeDialog.setDialogInterface(this);
            WelcomeDialog.showDialog(this);
        } else {
            next();
        }
    }

    private void initView() {
        welcome_time_textview = (TextView) findViewById(R.id.welcome_time_textview);
        welcome_ad_image = (ImageView) findViewById(R.id.welcome_ad_image);
        welcome_time_layout = (LinearLayout) findViewById(R.id.welcome_time_layout);
        welcome_start_image = (ImageView) findViewById(R.id.welcome_start_image);
        welcome_time_layout.setOnClickListener(this);
    }

    @Override
    public void dialogCancel(int position, String type, String customMessage) {
        finish();
    }

    @Override
    public void dialogConfirm(AlertDialog dialog, int position, String type, String customMessage) {
        dialog.dismiss();
        // The value is irrelevant; onCreate only checks that the key exists.
        EightApplication.editor.putString("hasAgreeMent", "");
        EightApplication.editor.commit();
        next();
    }

    //跳转逻辑，访问网络获取广告
    public void next() {
        /*展示广告*/
        HttpHelper.getInstance(this);
        // The reply arrives through taskFinish or taskError; neither starts the ad flow, which is
        // left to the delayed check below.
        HttpHelper.getWelcomeAd();
        /*避免广告未显示*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs two seconds after the request; if no http image URL has arrived by
                    // then, the user goes straight to HomeActivity.
                    if (WelcomeActivity.this != null && adPath != null && adPath.startsWith("http")) {
                        // The listener is this activity: onResourceReady starts the countdown and
                        // onException jumps home, so the skip area only appears after the image
                        // has loaded.
                        Glide.with(WelcomeActivity.this)
                                .load(adPath)
                                .listener(WelcomeActivity.this)/*执行倒计时*/
                                .into(welcome_ad_image);
                        welcome_ad_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (visitPath != null && visitPath.startsWith("http")) {
                                    // Disabling the view keeps a second tap from acting again;
                                    // jump() only leaves if the countdown has already started.
                                    welcome_ad_image.setClickable(false);
                                    flag = true;
                                    jump();
                                }
                            }
                        });
                    } else {
                        jumpMainActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jumpMainActivity();
                }
            }
        }, 2 * 1000);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.welcome_time_layout:
                jump();
                break;
        }
    }

    /**
     * 点击跳转跳过主页
     */
    private void jump() {
        // The timer exists only after the ad image loaded; nulling it makes repeated taps do
        // nothing, and cancelling it stops onFinish from opening HomeActivity a second time.
        if (timer != null) {
            timer.cancel();
            timer = null;
            jumpMainActivity();
        }
    }

    /**
     * 跳转主页逻辑
     */
    private void jumpMainActivity() {
        Intent intent = new Intent(this, HomeActivity.class);

        // Set only by a tap on the ad, so a skip or a finished countdown opens HomeActivity
        // without the link.
        if (flag) {
            intent.putExtra("visitUrl", visitPath);
        }
        try {
            // A launch URI's type parameter is only shown as a toast; it is not added to the
            // intent.
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (uri.getQueryParameter("type") != null && !"".equals(uri.getQueryParameter("type"))) {
                    CustomToast.show(this, "分享跳转参数：" + uri.getQueryParameter("type"));
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack so Back from HomeActivity doesn't
        // return here.
        finish();
    }


    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if ("getWelcomeAd_success".equals(flag)) {
                WelcomeBean bean = new Gson().fromJson(jsonString, WelcomeBean.class);
                if (bean.getOpflag()) {
                    try {
                        // Only the first entity is used; a missing list or unparsable seconds
                        // lands in the catch below and keeps the 3-second default.
                        IMAGE_TIME_END = Long.valueOf(bean.getEntity().get(0).getSecond()) * 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                        IMAGE_TIME_END = 3 * 1000;
                    }
                    adPath = bean.getEntity().get(0).getImgurl();
                    visitPath = bean.getEntity().get(0).getVisiturl();
                }
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON, a null bean or an empty entity list, clears
            // both paths so next() goes home.
            e.printStackTrace();
            adPath = "";
            visitPath = "";
        }
    }


    @Override
    public void taskError(String flag, String customString) {
    }

    //倒计时逻辑
    private void CountDownTimer() {
        // stateError is set only by onException, which has already called jumpMainActivity.
        if (stateError) {
            jumpMainActivity();
        } else {
            welcome_start_image.setVisibility(View.GONE);
            welcome_time_layout.setVisibility(View.VISIBLE);
            // onTick shows whole seconds left, rounded down by integer division, e.g. 2400 ms
            // remaining shows 2.
            timer = new MyCountDownTimer(IMAGE_TIME_END, 1000);/*每1秒回调一次*/
            timer.start();
        }
    }

    //启动页读取广告遇错
    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        stateError = true;/*读取错误！直接进入MainActivity*/
        jumpMainActivity();
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    //启动页成功读入广告
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
        CountDownTimer();/*倒计时开始*/
        // Returning false lets Glide still set the image into welcome_ad_image.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from starting HomeActivity after this screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            WelcomeActivity.this.welcome_time_textview.setText("" + millisUntilFinished / 1000);
        }

        /**
         * Runs on the main thread when the countdown ends without a skip; jump() and onDestroy
         * cancel it before that point.
         */
        @Override
        public void onFinish() {
            if (!flag) {
                jumpMainActivity();
            }
        }
    }
}
