/*
 * Lets the user set a new payment password after proving control of a phone number with a
 * six-character code. The phone number comes from the "phone" extra; otherwise it is fetched from
 * the user's profile, and the answer starts the countdown on its own. startTimer requests a code
 * and runs a 120-second countdown on the code button. Submitting a six-character code checks it on
 * the server; on success the password dialog opens. The password is entered twice, and only
 * matching entries are sent; the screen closes when the server accepts them. taskFinish dispatches
 * every server answer by its flag.
 */
package com.mirerio.hei.activity_account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_new.MyFragmentNewBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.StringReplaceUtil;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.password.CustomPasswordDialog;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

public class PayPasswordVerificationCodeActivity extends ImmerseWhiteActivity implements CustomHeader.HeaderListener, View.OnClickListener, HttpHelper.TaskListener, CustomPasswordDialog.PasswordDialogListener {
    private CustomHeader verify_custom_header;
    private TextView verify_phone_textview;
    private EditText verify_code_edittext;
    private Button verify_code_btn;
    private Button verify_submit_btn;
    private CustomPasswordDialog passwordDialog;

    private String farmerId;
    private LoadingDialog mDialog;
    private String bankCard;
    /**
     * Starts empty and is filled from the "phone" extra or from the fetched profile; it is shown
     * masked and sent with each code request.
     */
    private String bankPhone = "";

    /**
     * Replaced with a new Timer on each startTimer call.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the countdown; startTimer resets it to 120.
     */
    private int mMaxTim = 120;//倒计时120秒

    /**
     * Holds the first password entry; an empty string means no first entry yet, which is how
     * getPassword tells the first entry from the confirmation.
     */
    private String pwdStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_password_verification_code_activity);
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
        // With no phone extra, or an empty one, the profile is requested; its answer fills the
        // phone number and starts the countdown. Otherwise the user starts it with the code
        // button.
        if (getIntent().getStringExtra("phone") == null || "".equals(getIntent().getStringExtra("phone"))) {
            HttpHelper.getInstance(this);
            HttpHelper.getMyFragmentNewData(farmerId);
        } else {
            bankPhone = getIntent().getStringExtra("phone");
        }
        initView();
    }

    private void initView() {
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        verify_custom_header = (CustomHeader) findViewById(R.id.verify_custom_header);
        verify_phone_textview = (TextView) findViewById(R.id.verify_phone_textview);
        verify_code_edittext = (EditText) findViewById(R.id.verify_code_edittext);
        verify_code_btn = (Button) findViewById(R.id.verify_code_btn);
        verify_submit_btn = (Button) findViewById(R.id.verify_submit_btn);

        verify_custom_header.setHeaderListener(this);
        verify_phone_textview.setText(StringReplaceUtil.bankCardReplaceWithStar(bankPhone));
        verify_code_btn.setOnClickListener(this);
        verify_submit_btn.setOnClickListener(this);

        // This first dialog collects the initial entry; getPassword swaps in a second dialog for
        // the confirmation.
        passwordDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, "设置支付密码", "确认", false);
        passwordDialog.setPasswordListener(this);
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_code_btn:
                startTimer();
                break;
            case R.id.verify_submit_btn:
                // The trimmed code must be exactly six characters; for example "12345" is rejected
                // with a toast and no request is made.
                if (verify_code_edittext.getText().toString().trim().length() != 6) {
                    CustomToast.show(this, "请填写验证码");
                    break;
                }
                if (mDialog != null) {
                    mDialog.show();
                }
                // Input and submit are locked while the code is checked; they are unlocked again
                // on a failed check or in taskError.
                verify_code_edittext.setEnabled(false);
                verify_submit_btn.setEnabled(false);
                HttpHelper.getInstance(this);
                HttpHelper.checkForgetPasVerificationCode(farmerId, verify_code_edittext.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Answer to the code request: submit is enabled only on success, and the server message is
        // shown either way.
        if ("getAdminphone_success".equals(flag)) {
            OpFlagGsonBean bean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            if (bean.isOpflag()) {
                verify_submit_btn.setEnabled(true);
            }
            CustomToast.show(this, bean.getOpmessage());
        } else if ("checkForgetPasVerificationCode_success".equals(flag)) {
            OpFlagGsonBean bean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            if (bean.isOpflag()) {
                // On a passed check the password dialog opens, and the code field stays locked.
                passwordDialog.show();
            } else {
                verify_code_edittext.setEnabled(true);
                verify_submit_btn.setEnabled(true);
                CustomToast.show(this, bean.getOpmessage());
            }
        } else if ("setUserPayPas_success".equals(flag)) {
            OpFlagGsonBean opFlagGsonBean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            CustomToast.show(this, opFlagGsonBean.getOpmessage());
            // Only an accepted password closes the dialog and the screen; otherwise the message is
            // shown and the dialog stays open.
            if (opFlagGsonBean.isOpflag()) {
                passwordDialog.dismiss();
                finish();
            }
        } else if (flag.equals("getMyFragmentNewData_success")) {
            // Answer to the profile request sent from onCreate when no phone extra was given.
            MyFragmentNewBean personalBean = new Gson().fromJson(jsonString, MyFragmentNewBean.class);
            // A null or empty tel does not pass this check.
            if (personalBean != null && personalBean.getOpflag() && personalBean.getData().getTel() != null && !"".equals("" + personalBean.getData().getTel())) {
                bankPhone = personalBean.getData().getTel();
                verify_phone_textview.setText(StringReplaceUtil.bankCardReplaceWithStar(bankPhone));
                startTimer();
            } else {
                CustomToast.show(this, "请完善个人信息");
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only re-enables the inputs if submit had locked them.
        if (!verify_code_edittext.isEnabled()) {
            verify_code_edittext.setEnabled(true);
            verify_submit_btn.setEnabled(true);
        }
        CustomToast.show(this, "网络请求失败，请稍后重试");
    }

    @Override
    public void getPassword(String password) {
        // For example, a first entry of 123456 is stored and the confirmation dialog replaces the
        // first. A second entry of 654321 only shows a mismatch toast. A second 123456 sends the
        // password to the server.
        if ("".equals(pwdStr)) {
            this.pwdStr = password;
            passwordDialog.dismiss();
            passwordDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, "再次确认支付密码", "确认", false);
            passwordDialog.show();
        } else if (!pwdStr.equals(password)) {
            CustomToast.show(this, "密码不一致请重新输入");
        } else {
            HttpHelper.getInstance(this);
            HttpHelper.setUserPayPas(farmerId, password);

        }
    }

    @Override
    public void jumpActivity() {

    }

    /**
     * Closing the dialog discards the first entry and rebuilds the initial dialog, so the next
     * attempt starts over from the first entry.
     */
    @Override
    public void close() {
        passwordDialog.dismiss();
        pwdStr = "";
        passwordDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle, this, "设置支付密码", "确认", false);
        verify_submit_btn.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Clearing pwdStr here means a new code also restarts the password entry. The task first runs
     * after 1000 ms and then every 1000 ms, and the code button stays disabled until the countdown
     * ends.
     */
    public void startTimer() {
        pwdStr = "";
        mMaxTim = 120;
        timer = new Timer();
        timer.schedule(new CodeTimerTask(), 1000, 1000);
        if (mDialog != null) {
            mDialog.show();
        }
        HttpHelper.getInstance(this);
        HttpHelper.getAdminphone(farmerId, bankPhone);
        verify_code_btn.setEnabled(false);
    }

    class CodeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run off the main thread, so the counter and the button are changed on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMaxTim--;
                    verify_code_btn.setText("重新获取 " + mMaxTim + " 秒");
                    // The first tick shows 119. After 120 ticks the counter reaches 0, the timer
                    // is cancelled, and the button is enabled again.
                    if (mMaxTim < 1) {
                        timer.cancel();
                        verify_code_btn.setText("发送验证码");
                        verify_code_btn.setEnabled(true);
                    }
                }
            });
        }
    }
}
