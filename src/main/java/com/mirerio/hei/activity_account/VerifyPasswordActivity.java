/*
 * Asks for the six-character pay password before adding a bank card. Each change in the custom
 * password view calls textChangedListener, which enables submit only at exactly six characters.
 * Submit sends the password with the stored user id and disables itself. A
 * checkPayPassword_success response with flag "1" opens AddBankActivity carrying the raw response
 * JSON and the password, then closes. Any other flag re-enables submit and shows the server
 * message.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.password.PayPasswordBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.password.CustomPasswordView;
import com.google.gson.Gson;

public class VerifyPasswordActivity extends ImmerseWhiteActivity implements CustomHeader.HeaderListener, View.OnClickListener, CustomPasswordView.TextChangedListener, HttpHelper.TaskListener {


    private Button verify_submit_btn;
    private CustomHeader verify_custom_header;
    private CustomPasswordView verify_custom_password;
    /**
     * Overwritten in onCreate from the stored "userid", which itself defaults to an empty string.
     */
    private String farmerId = "";
    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_password_activity);
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
        initView();
    }

    private void initView() {
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        verify_submit_btn = (Button) findViewById(R.id.verify_submit_btn);
        verify_custom_password = (CustomPasswordView) findViewById(R.id.verify_custom_password);
        verify_custom_header = (CustomHeader) findViewById(R.id.verify_custom_header);

        // Disabled from the start so nothing can be sent before six characters are entered.
        verify_submit_btn.setEnabled(false);
        verify_submit_btn.setOnClickListener(this);
        verify_custom_password.setTextChangedListener(this);
        verify_custom_header.setHeaderListener(this);
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_submit_btn:
                if (mDialog != null) {
                    mDialog.show();
                }
                HttpHelper.getInstance(this);
                HttpHelper.checkPayPassword(farmerId, verify_custom_password.getPassword());
                // Disabled while the check is in flight to stop repeat sends; only a rejected
                // password or a later text change back to six characters enables it again.
                verify_submit_btn.setEnabled(false);
                break;

        }
    }

    @Override
    public void textChangedListener() {
        // For example, five characters disable submit, six enable it, and seven disable it again.
        if (verify_custom_password.getPassword().length() == 6) {
            verify_submit_btn.setEnabled(true);
        } else {
            verify_submit_btn.setEnabled(false);
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("checkPayPassword_success".equals(flag)) {
            PayPasswordBean payPwdBean = new Gson().fromJson(jsonString, PayPasswordBean.class);
            if ("1".equals(payPwdBean.getFlag())) {
                // "payPwdBean" carries the unparsed JSON string, not the parsed bean, alongside
                // the plain password under "payPwd".
                startActivity(new Intent(VerifyPasswordActivity.this, AddBankActivity.class).putExtra("payPwdBean", jsonString).putExtra("payPwd", verify_custom_password.getPassword()));
                finish();
            } else {
                verify_submit_btn.setEnabled(true);
                CustomToast.show(VerifyPasswordActivity.this, payPwdBean.getOpmessage());
            }
        }

        // Dismissed for any flag, matched or not.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Submit stays disabled after a network error until the password view reports a change
        // that leaves exactly six characters.
        CustomToast.show(VerifyPasswordActivity.this, "网络请求失败，请稍后重试");
    }
}
