/*
 * Resets a password in two steps. Requesting a code checks the phone field, generates a six-digit
 * code locally into RANDOM, stores the phone in temp_tel and sends both to
 * getForgetValidationCode; on success the button starts a 60-second countdown. Submitting requires
 * the same phone, a code equal to RANDOM and a password of at least 6 characters, then calls
 * getForgetPassword. On success the phone and password go back to the caller with result code
 * FORGET and the activity finishes.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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

/**
 * 忘记密码修改密码
 * 
 */
public class ForgetPassWordActivity extends ImmerseBlackActivity implements
		View.OnClickListener, HttpHelper.TaskListener {
	private EditText phone_number_edit, input_identifying_code_edit,
			pass_word_edit;
	private Button get_identifying_code_text;
	private TextView upload_text, cancel_text;
	/**
	 * Phone number that requested the current code; submit is refused for any other number.
	 */
	private String temp_tel;
	private String RANDOM;
	/**
	 * Result code sent back with the new credentials.
	 */
	private int FORGET = 2;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.forget_password_activity);
		phone_number_edit = (EditText) findViewById(R.id.phone_number_edit);
		input_identifying_code_edit = (EditText) findViewById(R.id.input_identifying_code_edit);
		pass_word_edit = (EditText) findViewById(R.id.pass_word_edit);
		get_identifying_code_text = (Button) findViewById(R.id.get_identifying_code_text);
		upload_text = (TextView) findViewById(R.id.upload_text);
		cancel_text = (TextView) findViewById(R.id.cancel_text);

		get_identifying_code_text.setOnClickListener(this);
		upload_text.setOnClickListener(this);
		cancel_text.setOnClickListener(this);

		// Masks the password field while keeping the default typeface.
		pass_word_edit.setTypeface(Typeface.DEFAULT);
		pass_word_edit
				.setTransformationMethod(new PasswordTransformationMethod());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.get_identifying_code_text:
			String phoneNum = phone_number_edit.getText().toString().trim();
			if ("".equals(phoneNum)) {
				CustomToast.show(this, "请输入手机号");

			} else if (11 > phoneNum.length()) {
				CustomToast.show(this, "请输入正确手机号");

			} else {
				// Every request replaces RANDOM, so only the most recently generated code is
				// accepted.
				random();
				temp_tel = phoneNum;
				HttpHelper.getInstance(this);
				HttpHelper.getForgetValidationCode(phoneNum, RANDOM);
			}

			break;

		case R.id.upload_text:

			String phoneInput = phone_number_edit.getText().toString().trim();
			String passWord = pass_word_edit.getText().toString().trim();

			if ("".equals(phoneInput)) {
				CustomToast.show(this, "请输入手机号");

			} else if (phoneInput.length() < 11) {
				CustomToast.show(this, "请输入正确手机号");
			} else if (!phoneInput.equals(temp_tel)) {
				CustomToast.show(this, "请输入申请验证码手机号");
			} else if ("".equals(input_identifying_code_edit.getText()
					.toString().trim())) {
				CustomToast.show(this, "请输入验证码");
			} else if (!RANDOM.equals(input_identifying_code_edit.getText()
					.toString().trim())) {
				CustomToast.show(this, "验证码错误");
			} else if ("".equals(passWord)) {
				CustomToast.show(this, "请输入密码");
			} else if (passWord.length() < 6) {
				CustomToast.show(this, "请输入6~20位密码");
			} else {

				HttpHelper.getInstance(this);
				HttpHelper.getForgetPassword(phoneInput, passWord);
			}

			break;

		case R.id.cancel_text:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			if (flag.equals("getForgetValidationCode_success")) {
				OpFlagGsonBean opFlagGsonBean = new Gson().fromJson(
						jsonString, OpFlagGsonBean.class);
				if (opFlagGsonBean.isOpflag()) {
					CustomToast.show(this, "发送成功");	
					// 60000 ms in total with 1000 ms ticks, driving the countdown on the request
					// button.
					TimeCountUtil timeCountUtil=new TimeCountUtil(this, 60000, 1000, get_identifying_code_text);
					timeCountUtil.start();
				} else {
					CustomToast.show(this, opFlagGsonBean.getOpmessage());
				}
			} else if (flag.equals("getForgetPassword_success")) {
				Intent intent = new Intent();
				// Returns the raw field text to the caller as PHONE_NUM and PASSWORD.
				intent.putExtra("PHONE_NUM", phone_number_edit.getText()
						.toString());
				intent.putExtra("PASSWORD", pass_word_edit.getText().toString());
				setResult(FORGET, intent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		if (flag.equals("getForgetValidationCode_error")) {
			// Other error flags are ignored, and no message reaches the user.
			Log.d("修改密码失败输出", customString);
		}
	}

	// 生成6位数字验证码
	private void random() {
		RANDOM = "";
		SecureRandom rd = new SecureRandom();
		for (int i = 0; i < 6; i++) {
			int number = rd.nextInt(10);
			RANDOM += number;
		}
	}

}
