/*
 * Collects a bank-binding verification code for the phone and card passed in the launching intent,
 * using the user id kept in shared preferences. The send button requests a code and starts a
 * 120-second countdown that re-enables the button when it ends. Submit sends a six-character code
 * to be checked. Both requests answer through taskFinish or taskError, keyed by flag string. A
 * passed check posts the code on the default EventBus and closes the screen, while the back key
 * posts "onBackPressed" on the same bus; mMaxTim and timer are shared between onClick and the
 * timer task.
 */
package com.mirerio.hei.activity_account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringReplaceUtil;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeActivity extends ImmerseWhiteActivity implements CustomHeader.HeaderListener, View.OnClickListener, HttpHelper.TaskListener {

    private CustomHeader verify_custom_header;
    private TextView verify_phone_textview;
    private EditText verify_code_edittext;
    private Button verify_code_btn, verify_submit_btn;


    private String bankCard, bankPhone, farmerId;
    private LoadingDialog mDialog;
    /**
     * Replaced by a fresh Timer on every send tap, because a cancelled Timer cannot be scheduled
     * again; the task cancels whichever Timer this field holds when the count runs out.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left on the countdown, reset to 120 before each new one and changed only on the UI
     * thread.
     */
    private int mMaxTim = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_code_activity);
        // The extras "payPhone" and "payBankCard" are expected from the launcher; the phone is
        // shown masked by bankCardReplaceWithStar.
        bankPhone = getIntent().getStringExtra("payPhone");
        bankCard = getIntent().getStringExtra("payBankCard");
        // Falls back to an empty string when no user id is stored.
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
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

    }


    @Override
    public void leftOnClickListener() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_code_btn:
                mMaxTim = 120;
                timer = new Timer();
                // The first tick comes after 1 s and then every second: 120 ticks take the count
                // from 120 through "119 秒" down to 0, about two minutes.
                timer.schedule(new CodeTimerTask(), 1000, 1000);

                if (mDialog != null) {
                    mDialog.show();
                }
                HttpHelper.getInstance(this);
                HttpHelper.getBankBindVerificationCode(farmerId, bankCard, bankPhone);
                // The send button is re-enabled only by the countdown reaching zero; taskError
                // does not touch it.
                verify_code_btn.setEnabled(false);
                verify_code_edittext.setFocusable(true);
                verify_code_edittext.requestFocus();
                SoftInputUtil.showSoftInput(this, verify_code_edittext);
                break;
            case R.id.verify_submit_btn:
                // The trimmed text must be exactly six characters, so "12345" or "1234567" both
                // stop here with a toast.
                if (verify_code_edittext.getText().toString().trim().length() != 6) {
                    CustomToast.show(this, "请填写验证码");
                    return;
                }
                if (mDialog != null) {
                    mDialog.show();
                }
                // Input and submit stay locked while the check is in flight, and are unlocked
                // again only by a failed or errored check.
                verify_code_edittext.setEnabled(false);
                verify_submit_btn.setEnabled(false);
                HttpHelper.getInstance(this);
                HttpHelper.checkbankbindVerificationCode(farmerId, bankCard, verify_code_edittext.getText().toString());

                break;
        }
    }


    @Override
    public void taskFinish(String flag, String jsonString) {
        Log.e("####", "####" + jsonString);
        // The submit button is enabled only when the send response carries a true opflag.
        if ("getBankBindVerificationCode_success".equals(flag)) {
            OpFlagGsonBean bean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            if (bean.isOpflag()) {
                verify_submit_btn.setEnabled(true);
            }
        }

        if ("checkbankbindVerificationCode_success".equals(flag)) {
            OpFlagGsonBean bean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            if (bean.isOpflag()) {
                // Subscribers get the trimmed code, posted before finish so it is delivered while
                // this screen still exists.
                EventBus.getDefault().post(new MessageEvent(verify_code_edittext.getText().toString().trim()));
                finish();
            } else {
                // A rejected code unlocks the field and submit again and shows the server's
                // opmessage.
                verify_code_edittext.setEnabled(true);
                verify_submit_btn.setEnabled(true);
                CustomToast.show(VerifyCodeActivity.this, bean.getOpmessage());

            }
        }

        // Dismissed for every flag, including ones neither branch above matched.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The field is disabled only while a code check is in flight.
        if (!verify_code_edittext.isEnabled()) {
            verify_code_edittext.setEnabled(true);
            verify_submit_btn.setEnabled(true);
        }
        // The same toast is shown whichever request failed.
        CustomToast.show(VerifyCodeActivity.this, "网络请求失败，请稍后重试");
    }


    /**
     * Runs on the Timer's background thread and hands each tick to the UI thread, so mMaxTim and
     * the button are touched only there.
     */
    class CodeTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMaxTim--;
                    verify_code_btn.setText(mMaxTim + " 秒");
                    // Stops at zero: the "0 秒" text set just above is replaced at once by the send
                    // label.
                    if (mMaxTim < 1) {
                        timer.cancel();
                        verify_code_btn.setText("发送验证码");
                        verify_code_btn.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 按返回键时执行
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the back key posts this marker; the header's left button finishes without posting,
        // so subscribers hear nothing in that case.
        EventBus.getDefault().post(new MessageEvent("onBackPressed"));
    }
}
