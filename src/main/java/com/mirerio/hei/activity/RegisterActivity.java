/*
 * Registration screen: the user enters a phone number, a password and a verification code. Tapping
 * "get code" makes six random digits on the device, stores them in RANDOM and the number in
 * temp_tel, and sends both through HttpHelper. Tapping "register" sends the request only when the
 * number still equals temp_tel and the typed code equals RANDOM. Server replies arrive in
 * taskFinish, which either starts a 60-second countdown on the code button or returns the phone
 * and password to the calling screen with result code 1.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.TimeCountUtil;
import com.mirerio.hei.view.CustomToast;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 注册页面
 */
public class RegisterActivity extends ImmerseBlackActivity implements View.OnClickListener, HttpHelper.TaskListener {
    // 手机号
    private EditText phone_number_edit;
    // 密码
    private EditText pass_word_edit;
    // 输入验证码
    private EditText input_identifying_code_edit;
    // 获取验证码
    private Button get_identifying_code_text;
    // 注册
    private TextView register_text;
    // 取消
    private TextView cancel_text;
    // 记录请求验证码的手机号码
    private String temp_tel;
    // 返回注册成功
    private int REGISTER = 1;
    //验证码
    private String RANDOM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        phone_number_edit = (EditText) findViewById(R.id.phone_number_edit);
        pass_word_edit = (EditText) findViewById(R.id.pass_word_edit);
        input_identifying_code_edit = (EditText) findViewById(R.id.input_identifying_code_edit);
        get_identifying_code_text = (Button) findViewById(R.id.get_identifying_code_text);
        register_text = (TextView) findViewById(R.id.register_text);
        cancel_text = (TextView) findViewById(R.id.cancel_text);
        get_identifying_code_text.setOnClickListener(this);
        register_text.setOnClickListener(this);
        cancel_text.setOnClickListener(this);
        // Keeps the masked password in the default typeface; the transformation method turns the
        // typed characters into dots.
        pass_word_edit.setTypeface(Typeface.DEFAULT);
        pass_word_edit.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void onClick(View v) {
        // Read once for all branches; trimming makes input made only of spaces count as empty.
        String phoneNum = phone_number_edit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_identifying_code_text: // 获取验证码
                if ("".equals(phoneNum)) {
                    CustomToast.show(this, "请输入手机号");
                } else if (11 > phoneNum.length()) {
                    CustomToast.show(this, "请输入正确手机号");
                } else {
                    //获取随机数
                    random();
                    // 记录当前请求验证码的手机号
                    temp_tel = phoneNum;
                    // A new code is made and temp_tel is updated on every tap, even before the
                    // server confirms sending.
                    HttpHelper.getInstance(this);
                    HttpHelper.getValidationCode(phoneNum, RANDOM);
                }
                break;
            case R.id.register_text: // 注册
                String password = pass_word_edit.getText().toString().trim();
                if ("".equals(phoneNum)) {
                    CustomToast.show(this, "请输入手机号");
                } else if (phoneNum.length() < 11) {
                    CustomToast.show(this, "请输入正确手机号");
                } else if (!phoneNum.equals(temp_tel)) {
                    CustomToast.show(this, "请输入申请验证码手机号");
                } else if ("".equals(password)) {
                    CustomToast.show(this, "请输入密码");
                } else if (password.length() < 6) {
                    CustomToast.show(this, "请输入6~20位密码");
                } else if ("".equals(input_identifying_code_edit.getText().toString().trim())) {
                    CustomToast.show(this, "请输入验证码");
                } else if (RANDOM
                        .equals(input_identifying_code_edit.getText().toString().trim())) {
                    // 注册
                    HttpHelper.getInstance(this);
                    // RANDOM cannot be null at this point, because passing the temp_tel check
                    // means random() has already run.
                    HttpHelper.getRegistered(phoneNum, password);
                } else {
                    // 验证码错误
                    CustomToast.show(this, "验证码错误");
                }
                break;
            case R.id.cancel_text: // 取消，返回登录页面
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if (flag.equals("getValidationCode_success")) {
                // 请求验证码
                Gson gson = new Gson();
                OpFlagGsonBean opFlagGsonBean = gson.fromJson(jsonString,
                        OpFlagGsonBean.class);
                if (opFlagGsonBean.isOpflag()) {
                    CustomToast.show(this, "发送成功");
                    // A 60000 ms countdown with 1000 ms ticks, driven by TimeCountUtil on the code
                    // button.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000,
                            1000, get_identifying_code_text);
                    timeCountUtil.start();
                } else {
                    // On failure, the server's message is shown, but RANDOM and temp_tel keep the
                    // values set when the code was requested.
                    CustomToast.show(this, opFlagGsonBean.getOpmessage());
                }
            } else if (flag.equals("getRegistered_success")) {
                // 注册成功，把手机号和密码带回登录页面
                Intent intent = new Intent();
                // The untrimmed field text is returned here, while the trimmed values were sent to
                // the server.
                intent.putExtra("PHONE_NUM", phone_number_edit.getText()
                        .toString());
                intent.putExtra("PASSWORD", pass_word_edit.getText().toString());
                // Result code 1 (REGISTER) tells the caller in onActivityResult that registration
                // succeeded.
                this.setResult(REGISTER, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskError(String flag, String customString) {

    }

    //生成6位随机验证码
    private void random() {
        // Reset is needed because the loop appends; without it, a second request would give a
        // 12-digit code.
        RANDOM = "";
        Random rd = new SecureRandom();
        for (int index = 0; index < 6; index++) {
            // Each pass appends one digit from 0 to 9; for example, draws 0,4,7,1,9,3 give
            // "047193", and the leading zero is kept because the code is a string.
            RANDOM += rd.nextInt(10);
        }
    }
}
