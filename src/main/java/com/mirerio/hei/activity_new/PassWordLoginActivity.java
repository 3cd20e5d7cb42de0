/*
 * Signs a user in with a phone number and password, then stores the returned profile and moves on
 * to the next screen. A click on the login view checks the input and the network, shows a loading
 * dialog and starts an asynchronous request through HttpHelper. The result comes back through
 * taskFinish or taskError, matched by flag. On success, taskFinish writes the profile into the
 * shared EightApplication editor, registers the push id, posts a login event, routes on the "flag"
 * intent extra and closes the login screens. It always dismisses the dialog last.
 */
package com.mirerio.hei.activity_new;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.CookieWebViewActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.user.UserNew;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.NetDetector;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PassWordLoginActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {
    private String phoneNumber, pwContent;
    private EditText phoneNumberEdit, pwEdit;
    /**
     * Set in onCreate so that other screens can reach and finish this instance, in the same way
     * this class finishes LoginActivityNew through its own static field.
     */
    public static PassWordLoginActivity activity;
    private LoadingDialog diaLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_login_activity);
        activity = PassWordLoginActivity.this;
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_textview: //登录
                // Input is checked before connectivity, so an empty field is reported even when
                // offline, and no dialog or request starts until both checks pass.
                if (login()) {   // 调用登录方式接口 登录成功跳转页面
                    if (!NetDetector.isNetworkConnected(this)) {
                        CustomToast.show(this, "请确保网络通畅");
                        return;
                    }
                    // The keyboard is hidden before the modal loading dialog appears over the
                    // form.
                    SoftInputUtil.hideSoftInput(this, phoneNumberEdit);
                    diaLog = new LoadingDialog(this, "正在登录中...", R.anim.frame2);
                    diaLog.show();
                    // The tag "PassWordLoginActivity" is the prefix of the flags that taskFinish
                    // and taskError later compare against, so changing it here breaks both
                    // matches.
                    HttpHelper.getInstance(this).accountPassWordLogin(phoneNumber, pwContent, "PassWordLoginActivity");// 调用登录方式接口 登录成功跳转页面
                }
                break;
            case R.id.return_icon:      //返回
                finish();
                break;
            case R.id.forget_password_textview: //忘记密码
                Intent intent = new Intent(PassWordLoginActivity.this, ResetPassWord_InputPhoneNumber_Activity.class);
                // The "flag" extra is passed on, so the reset-password flow can keep the same
                // post-login destination this screen would have used.
                if (getIntent().hasExtra("flag")) {
                    intent.putExtra("flag", getIntent().getStringExtra("flag"));
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the phoneNumber and pwContent fields as a side effect; onClick sends those stored
     * values, not fresh reads of the views. The checks run in a fixed order: phone empty, then
     * password empty, then password shorter than 6 after trimming. For example, " 12345 " trims to
     * 5 characters and fails, while "123456" passes. Only that lower bound is checked here.
     */
    private boolean login() {
        phoneNumber = phoneNumberEdit.getText().toString().trim();
        pwContent = pwEdit.getText().toString().trim();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            CustomToast.show(this, "请您输入手机号");
            return false;
        } else if (pwContent == null || "".equals(pwContent)) {
            CustomToast.show(this, "请您输入密码");
            return false;
        } else if (pwContent.length() < 6) {
            CustomToast.show(this, "密码为6-20位数字，或数字字母组合");
            return false;
        }
        return true;
    }

    private void initViews() {
        ImageView returnIcon = (ImageView) findViewById(R.id.return_icon);
        returnIcon.setOnClickListener(this);
        TextView loginTextView = (TextView) findViewById(R.id.login_textview);
        loginTextView.setOnClickListener(this);
        TextView forget_password_textview = (TextView) findViewById(R.id.forget_password_textview);
        forget_password_textview.setOnClickListener(this);
        phoneNumberEdit = (EditText) findViewById(R.id.phone_number_editText);
        pwEdit = (EditText) findViewById(R.id.pass_word_editText);
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Other flags are ignored here but still reach the dialog dismissal below, because this
        // screen is registered as the listener for its request.
        if ("PassWordLoginActivityaccountPassWordLogin_success".equals(flag)) {

            try {
                Gson gson = new Gson();
                UserNew user = gson.fromJson(jsonString, UserNew.class);
                // When opflag is false, nothing is stored and the server's opmessage is shown
                // instead.
                if (user.getOpflag()) {

                    EightApplication.editor.putString("userid", user.getZlfarmerinfo().getFarmerid());
                    EightApplication.editor.putString("account", user.getZlfarmerinfo().getAccount());
                    EightApplication.editor.putString("password", user.getZlfarmerinfo().getPassword());
                    EightApplication.editor.putString("tel", user.getZlfarmerinfo().getTel());
                    EightApplication.editor.putString("address", user.getZlfarmerinfo().getAddress());
                    EightApplication.editor.putString("status", user.getZlfarmerinfo().getStatus());
                    EightApplication.editor.putString("createtime", user.getZlfarmerinfo().getCreatetime());
                    EightApplication.editor.putString("openid", user.getZlfarmerinfo().getOpenid());
                    EightApplication.editor.putString("nickname", user.getZlfarmerinfo().getFarmername());
                    EightApplication.editor.putString("sex", user.getZlfarmerinfo().getSex());
                    EightApplication.editor.putString("headimg", user.getZlfarmerinfo().getHeadimg());
                    EightApplication.editor.putString("village", user.getZlfarmerinfo().getVillage());
                    EightApplication.editor.putString("cardId", user.getZlfarmerinfo().getCardid());
                    EightApplication.editor.putString("RongCloudToken", user.getZlfarmerinfo().getEasemobid());
                    EightApplication.editor.putString("commissionerFlag", user.getZlfarmerinfo().getIszlcommissioner());

                    EightApplication.editor.putBoolean("hasLogined", true);
                    // The editor is committed synchronously before the event and navigation below,
                    // so any screen that reads these preferences after the login event sees the
                    // new values.
                    EightApplication.editor.commit();

                    // The push registration id can be empty if registration has not finished yet;
                    // in that case no id is sent to the server for this user.
                    String regid = JPushInterface.getRegistrationID(getApplicationContext());
                    if (regid != null && !"".equals(regid)) {

                        Log.e("RegId", regid);
                        // getInstance is called with this activity before the static send, the
                        // same order this app uses in PrefectureSelectActivity before its static
                        // request.
                        HttpHelper.getInstance(PassWordLoginActivity.this);
                        HttpHelper.sendJPushId(regid, user.getZlfarmerinfo().getFarmerid());

                    }

                    EventBus.getDefault().post(new MessageEvent("login"));

                    // Any open LoginActivityNew screen is closed so that going back does not
                    // return to a login page.
                    if (LoginActivityNew.activity != null) {
                        LoginActivityNew.activity.finish();
                    }

                    // Without a matching "flag" extra, no new screen is started and finish simply
                    // returns to whatever lies beneath.
                    if (getIntent().hasExtra("flag") && "jumpTO_MyActivity".equals(getIntent().getStringExtra("flag"))) {
                        startActivity(new Intent(PassWordLoginActivity.this, MyActivity.class));
                    } else if (getIntent().hasExtra("flag") && "jumpTO_CookieWebViewActivity".equals(getIntent().getStringExtra("flag"))) {
                        startActivity(new Intent(PassWordLoginActivity.this, CookieWebViewActivity.class).putExtra("title", "webviewTitle").putExtra("url", "https://reports.example/bada/rapast/weixin/zhiliangdai/page/DDReport_list.jsp"));
                    }

                    // Connects only when HomeActivity reports no existing connection and the
                    // stored token is non-empty, which avoids a second connect.
                    if (!HomeActivity.isRongCloudConnect && !"".equals(user.getZlfarmerinfo().getEasemobid())) {
                        HomeActivity.mainActivity.rongCloudConnect(user.getZlfarmerinfo().getEasemobid());
                    }
                    finish();

                } else {
                    CustomToast.show(this, user.getOpmessage());
                }
            } catch (Exception e) {
                Log.e("异常", "异常信息：" + e.getMessage());
            }
        }
        if (diaLog != null) {
            diaLog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // The dialog is closed only for this screen's own error flag, and no message is shown to
        // the user.
        if ("PassWordLoginActivityaccountPassWordLogin_error".equals(flag)) {
            if (diaLog != null) {
                diaLog.dismiss();
            }
        }
    }

    /**
     * Returns true only when a running process has this process's pid and a name equal to the
     * package name, which means the code runs in the app's main process.
     */
    private boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
