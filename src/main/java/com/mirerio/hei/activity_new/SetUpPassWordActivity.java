/*
 * Lets the user choose a password, confirm it and send it to the server, and on success stores the
 * returned profile and signs the user in. Two text watchers update a shared hint line as either
 * field changes. The confirm button runs login() to validate, then calls HttpHelper.setPassWord,
 * whose result comes back through taskFinish or taskError. The button stays unclickable while the
 * request is pending and is re-enabled on every failure path. The intent's "flag" extra decides
 * which screen opens when leaving, and its "phoneNumber" extra names the account.
 */
package com.mirerio.hei.activity_new;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 设置密码页面
 */
public class SetUpPassWordActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {

    /**
     * Single hint line under both fields, shared by both text watchers; whichever watcher ran last
     * decides its text and visibility.
     */
    private TextView toastTextView;
    private EditText confirmPWEdit;
    private TextView ensure_login_textview;
    private EditText pwEditText;
    /**
     * Trimmed password captured by login() and sent by onClick; it is only set when the confirm
     * button is pressed.
     */
    private String pwInputContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_up_pw_activity);

        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon:
                // Only the two known flag values open another screen first; with no flag or any
                // other value the page simply closes.
                if (getIntent().hasExtra("flag") && "jumpTO_MyActivity".equals(getIntent().getStringExtra("flag"))) {
                    startActivity(new Intent(SetUpPassWordActivity.this, MyActivity.class));
                } else if (getIntent().hasExtra("flag") && "jumpTO_CookieWebViewActivity".equals(getIntent().getStringExtra("flag"))) {
                    startActivity(new Intent(SetUpPassWordActivity.this, CookieWebViewActivity.class)
                            .putExtra("title", "webviewTitle")
                            .putExtra("url", "https://portal.example/bada/rapast/weixin/zhiliangdai/page/DDReport_list.jsp")
                    );
                }
                finish();
                break;
            case R.id.ensure_login_textview:
                // Validation runs before the network check, so invalid input gets its own message
                // even when offline.
                if (login()) {
                    if (!NetDetector.isNetworkConnected(this)) {
                        CustomToast.show(SetUpPassWordActivity.this, "请确保网络畅通");
                    } else {
                        HttpHelper.getInstance(SetUpPassWordActivity.this).setPassWord(getIntent().getStringExtra("phoneNumber"), pwInputContent);
                        // Disabled to block repeat submissions; taskFinish and taskError turn it
                        // back on when the request fails.
                        ensure_login_textview.setClickable(false);
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when both trimmed fields are non-empty, at least 6 characters long and
     * equal; otherwise it shows a toast for the first failing check. Example: "abc123" and
     * "abc124" both pass the length checks and fail at the equality step. It also stores the
     * password into pwInputContent as a side effect.
     */
    private boolean login() {
        boolean loginAble = false;
        // Trimming means leading and trailing spaces are never part of the sent password.
        pwInputContent = pwEditText.getText().toString().trim();
        String confirmPwInputContent = confirmPWEdit.getText().toString().trim();
        if (pwInputContent == null || "".equals(pwInputContent)) {
            CustomToast.show(SetUpPassWordActivity.this, "请您输入密码");
        } else if (pwInputContent.length() < 6) {
            CustomToast.show(SetUpPassWordActivity.this, "密码为6-20位数字，或数字字母组合");
        } else if (confirmPwInputContent == null || "".equals(confirmPwInputContent)) {
            CustomToast.show(SetUpPassWordActivity.this, "请您输入 确认密码");
        } else if (confirmPwInputContent.length() < 6) {
            CustomToast.show(SetUpPassWordActivity.this, "密码为6-20位数字，或数字字母组合");
        } else if (!confirmPwInputContent.equals(pwInputContent)) {
            CustomToast.show(SetUpPassWordActivity.this, "密码不一致，请您重新输入");
        } else {
            loginAble = true;
        }

        return loginAble;
    }

    private void initViews() {
        ImageView returnIcon = (ImageView) findViewById(R.id.return_icon);
        returnIcon.setOnClickListener(this);

        ensure_login_textview = (TextView) findViewById(R.id.ensure_login_textview);
        ensure_login_textview.setOnClickListener(this);

        toastTextView = (TextView) findViewById(R.id.toast_text);
        pwEditText = (EditText) findViewById(R.id.input_password_editText);
        // Only afterTextChanged does work; the other two callbacks are required by the TextWatcher
        // interface.
        pwEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInputContent();
            }
        });

        confirmPWEdit = (EditText) findViewById(R.id.confirm_password_editText);
        confirmPWEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkConfirmPwContent();
            }
        });
    }

    /**
     * Live hint for the password field. When the field is empty nothing changes. When it is
     * shorter than 6 characters the length rule is shown. Once it reaches 6 the hint hides, unless
     * the confirm field has text, in which case the match or mismatch message is shown. Example:
     * typing "12345" shows the rule, and the sixth digit hides it while the confirm field is
     * empty.
     */
    private void checkInputContent() {
        // This local variable shadows the field, so typing never changes the value that onClick
        // sends.
        String pwInputContent = pwEditText.getText().toString().trim();
        if (pwInputContent != null && !"".equals(pwInputContent)) {
            toastTextView.setText("密码为6-20位数字，或数字字母组合");
            if (pwInputContent.length() >= 6) {
                toastTextView.setVisibility(View.GONE);
                String confirmPwInputContent = confirmPWEdit.getText().toString().trim();
                if (!"".equals(confirmPwInputContent)) {
                    toastTextView.setVisibility(View.VISIBLE);
                    if (pwInputContent.equals(confirmPwInputContent)) {
                        toastTextView.setText("密码一致，可以登录");
                    } else {
                        toastTextView.setText("密码不一致，请您重新输入");
                    }
                }
            } else {
                toastTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Runs the same checks as checkInputContent but is driven by the confirm field. The hint is
     * left untouched while the password field is empty. With a password of 6 or more characters
     * and an empty confirm field, the hint also stays as it was.
     */
    private void checkConfirmPwContent() {
        String pwInputContent = pwEditText.getText().toString().trim();
        if (!"".equals(pwInputContent)) {
            if (pwInputContent.length() >= 6) {
                String confirmPwInputContent = confirmPWEdit.getText().toString().trim();
                if (!"".equals(confirmPwInputContent)) {
                    toastTextView.setVisibility(View.VISIBLE);
                    if (pwInputContent.equals(confirmPwInputContent)) {
                        toastTextView.setText("密码一致，可以登录");
                    } else {
                        toastTextView.setText("密码不一致，请您重新输入");
                    }
                }
            } else {
                toastTextView.setText("密码为6-20位数字，或数字字母组合");
                toastTextView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Called by HttpHelper with the request outcome; only the "setPassWord_success" flag is
     * handled here, and other flags are ignored.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("setPassWord_success".equals(flag)) {
            Gson gson = new Gson();
            // Any exception, including a parse failure or a null profile, lands in the catch,
            // which shows a generic failure and re-enables the button.
            try {
                UserNew user = gson.fromJson(jsonString, UserNew.class);
                // A false opflag means the server refused the request; its opmessage is shown and
                // the user can retry.
                if (user.getOpflag()) {
                    // Profile fields are stored under these keys with hasLogined set to true, and
                    // commit() writes them synchronously so later screens see a logged-in state.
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
                    EightApplication.editor.putBoolean("hasLogined", true);
                    EightApplication.editor.commit();

                    // Closes the login screen through its static reference, so going back does not
                    // land on it again.
                    if (LoginActivityNew.activity != null) {
                        LoginActivityNew.activity.finish();
                    }

                    final String registrationID = JPushInterface.getRegistrationID(getApplicationContext());

                    // The push registration ID may not be available yet, so the server is told
                    // only when it is non-empty.
                    if (registrationID != null && !"".equals(registrationID)) {
                        Log.e("RegId", registrationID);
                        HttpHelper.getInstance(SetUpPassWordActivity.this).sendJPushId(registrationID, user.getZlfarmerinfo().getFarmerid());
                    }

                    // Announces the login to EventBus subscribers before this page closes.
                    EventBus.getDefault().post(new MessageEvent("login"));

                    // Uses the same flag routing as the return icon, so both exits lead to the
                    // same place.
                    if (getIntent().hasExtra("flag") && "jumpTO_MyActivity".equals(getIntent().getStringExtra("flag"))) {
                        startActivity(new Intent(SetUpPassWordActivity.this, MyActivity.class));
                    } else if (getIntent().hasExtra("flag") && "jumpTO_CookieWebViewActivity".equals(getIntent().getStringExtra("flag"))) {
                        startActivity(new Intent(SetUpPassWordActivity.this, CookieWebViewActivity.class)
                                .putExtra("title", "webviewTitle")
                                .putExtra("url", "https://portal.example/bada/rapast/weixin/zhiliangdai/page/DDReport_list.jsp")
                        );
                    }
                    finish();
                } else {
                    CustomToast.show(SetUpPassWordActivity.this, user.getOpmessage());
                    ensure_login_textview.setClickable(true);
                }
            } catch (Exception e) {
                Log.e("用户注册异常：", String.valueOf(e.getMessage()));
                CustomToast.show(SetUpPassWordActivity.this, "设置密码失败，请您稍后重试");
                ensure_login_textview.setClickable(true);
            }

        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Only the setPassWord error is handled; the button is re-enabled so the user can try
        // again.
        if ("setPassWord_error".equals(flag)) {
            CustomToast.show(SetUpPassWordActivity.this, "设置密码失败，请您稍后重试");
            ensure_login_textview.setClickable(true);
        }
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
