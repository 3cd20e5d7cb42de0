/*
 * Binds a new phone number to the current user in three network steps. The code button checks the
 * number, makes a six-digit code locally and asks HttpHelper to send it. The commit button checks
 * the typed code and number against the stored copies, then asks the server to check the number
 * for the stored userid. taskFinish stores the check's resultcode and shows a dialog whose
 * positive button saves the number. The save reply reuses that same resultcode to pick the next
 * screen, and taskError writes back preferences snapshotted before a logout-style save.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.BindPhoneBean;
import com.mirerio.hei.data.my.CheckBindPhoneBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;

import java.security.SecureRandom;
import java.util.HashMap;

public class MyChangeTelActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {
	private ImageView left_imageview;
	private TextView title_textview, code_textview, commit_textview;
	private EditText tel_edittext, code_edittext;

	private LoadingDialog loadingDialog;

	/**
	 * Created and started only after the server reports the code was sent.
	 */
	private TimeCount time;
	/**
	 * Number the last code was requested for; commit rejects a number edited after that request.
	 */
	private String inputPhoneNumber = "";
	/**
	 * Empty until a code is requested, and commit rejects an empty input first, so no code can
	 * match before a request.
	 */
	private String getVerificationCode = "";
	
	/**
	 * Written by the check reply and read again by the dialog button and the save reply, so both
	 * rely on the check having run first.
	 */
	private int resultcode = 0;//请求返回的结果

	/**
	 * Null until the resultcode 2 branch snapshots all preferences just before clearing them.
	 */
	private HashMap<String, String> map;// 保存用户信息


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_change_tel_activity);

		initView();
		init();
	}

	private void initView() {
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		tel_edittext = (EditText) findViewById(R.id.tel_edittext);
		code_textview = (TextView) findViewById(R.id.code_textview);
		code_edittext = (EditText) findViewById(R.id.code_edittext);
		commit_textview = (TextView) findViewById(R.id.commit_textview);
	}

	private void init() {
		// Built once so onClick and both callbacks show and dismiss the same dialog.
		loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

		left_imageview.setOnClickListener(this);
		title_textview.setText("绑定手机");
		code_textview.setOnClickListener(this);
		commit_textview.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imageview:
			finish();
			break;
		case R.id.code_textview:
			if ("".equals(tel_edittext.getText().toString().trim())) {
				CustomToast.show(this, "请输入手机号");
				return;
			} else {
				if (!StringTool.isMobileNumberNew(tel_edittext.getText().toString().trim())) {
					CustomToast.show(this, "请检查手机号");
					return;
				}
			}

			tel_edittext.clearFocus();
			SoftInputUtil.hideSoftInput(this, tel_edittext);

			inputPhoneNumber = tel_edittext.getText().toString().trim();
			// 六位验证码，范围 100000 ~ 999999
			getVerificationCode = "" + (100000 + new SecureRandom().nextInt(900000));
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			HttpHelper.getInstance(this);
			HttpHelper.getBindPhoneVerificaionCode(tel_edittext.getText().toString().trim(), getVerificationCode);
			break;
		case R.id.commit_textview:
			if ("".equals(tel_edittext.getText().toString().trim())) {
				CustomToast.show(this, "请输入手机号");
			} else {
				if (!StringTool.isMobileNumberNew(tel_edittext.getText().toString().trim())) {
					CustomToast.show(this, "请检查手机号");
				} else {
					if ("".equals(code_edittext.getText().toString().trim())) {
						CustomToast.show(this, "请输入验证码");
					} else {
						// The code is compared locally before any request, and only then is the
						// number checked against the one the code went to.
						if (!code_edittext.getText().toString().trim().equals(getVerificationCode)) {
							CustomToast.show(this, "验证码错误，请您重新填写");
						} else if (!tel_edittext.getText().toString().trim().equals(inputPhoneNumber)) {
							CustomToast.show(this, "请检查手机号");
						} else {
							if (loadingDialog != null) {
								loadingDialog.show();
							}
							HttpHelper.getInstance(this);
							HttpHelper.checkPhoneNumber(tel_edittext.getText().toString().trim(),
									EightApplication.sharedPreferences.getString("userid", ""));
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Success flags are tested in separate ifs, and the loading dialog is dismissed after any of
	 * them; any exception, such as a null bean from Gson, is only printed.
	 */
	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			Gson gson = new Gson();

			if ("getBindPhoneVerificaionCode_success".equals(flag)) {
				BindPhoneBean bean = gson.fromJson(jsonString, BindPhoneBean.class);
				// When opflag is false, no countdown starts and only the dialog is dismissed.
				if (bean.getOpflag()) {
					CustomToast.show(this, bean.getOpmessage());
					// 120000 ms total with a 1000 ms tick, so the button shows 119s, 118s and so
					// on until onFinish.
					time = new TimeCount(2 * 60 * 1000, 1000);
					time.start();
					code_edittext.setFocusable(true);
					code_edittext.requestFocus();
					SoftInputUtil.showSoftInput(this, code_edittext);
				}
			}

			if ("checkPhoneNumber_success".equals(flag)) {
				CheckBindPhoneBean bean = gson.fromJson(jsonString, CheckBindPhoneBean.class);
				if (bean.getOpflag()) {
					try {
						// A non-numeric resultcode shows the failure toast and returns, leaving
						// the field at its previous value.
						resultcode = Integer.parseInt(bean.getResult().getResult().getResultcode());
					} catch (NumberFormatException e) {
						e.printStackTrace();
						CustomToast.show(this, "网络请求失败，请稍后重试");
						return;
					}
					String msg = bean.getResult().getAlertmessage();
					// Codes 3 and -1 offer customer service, 2 offers signing in again, and 1 or 4
					// offer confirmation; any other value shows no dialog.
					switch (resultcode) {
					case 3:
					case -1:
						showAlert(msg, "联系客服");
						break;
					case 2:
						showAlert(msg, "重新登录");
						break;
					case 1:
					case 4:
						showAlert(msg, "确定");
						break;
					default:
						break;
					}
				}
			}

			if ("saveNewPhoneInfo_success".equals(flag)) {
				// The save reply is not parsed; the branch comes from the check's resultcode. For
				// 1 or 4 the trimmed number goes back with result 301 and the activity closes. For
				// 2 HomeActivity opens with flag toMyFragment.
				switch (resultcode) {
				case 1:
				case 4:
					setResult(301, new Intent().putExtra("tel", tel_edittext.getText().toString().trim()));
					finish();
					break;
				case 2:
					startActivity(new Intent(MyChangeTelActivity.this, HomeActivity.class).putExtra("flag", "toMyFragment"));
					break;
				default:
					break;
				}
			}

			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The cancel button does nothing, and the positive action is chosen from resultcode at click
	 * time, not from the button label.
	 */
	private void showAlert(String msg, String button){
		MyAlertDialog dialog = new MyAlertDialog(this).builder(false)
				.setTitle("温馨提示").setMsg(msg).setView(null).setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		dialog.setPositiveButton(button, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (resultcode) {
				case 1:
				case 4:
					// 重新修改手机信息
					if (loadingDialog != null) {
						loadingDialog.show();
					}
					HttpHelper.getInstance(MyChangeTelActivity.this);
					HttpHelper.saveNewPhoneInfo(EightApplication.sharedPreferences.getString("userid", ""), tel_edittext.getText().toString()
							.trim());
					break;
				case 3:
				case -1:
					Intent intent = new Intent();
					intent.setAction("android.intent.action.CALL");
					// Dials the service_tel string resource through the CALL action.
					intent.setData(Uri.parse("tel:" + getResources().getString(R.string.service_tel)));
					startActivity(intent);
					break;
				case 2:
					// 重新修改手机信息
					if (loadingDialog != null) {
						loadingDialog.show();
					}
					HttpHelper.getInstance(MyChangeTelActivity.this);
					// The save is sent before preferences are cleared, and its reply arrives later
					// through taskFinish or taskError.
					HttpHelper.saveNewPhoneInfo(EightApplication.sharedPreferences.getString("userid", ""), tel_edittext.getText().toString()
							.trim());
					
					// 退出登录
					map = (HashMap<String, String>) EightApplication.sharedPreferences.getAll(); //取值
					EightApplication.editor.clear();
					EightApplication.editor.commit();//清除
					
					// isRongCloudConnect is set false here so the error path knows a reconnect is
					// needed.
					if(RongIM.getInstance() != null && HomeActivity.mainActivity != null){
						// 断开融云连接
						try {
							RongIM.getInstance().removeUnReadMessageCountChangedObserver(HomeActivity.mainActivity.listener);
							RongIM.getInstance().disconnect();
							HomeActivity.isRongCloudConnect = false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}		
					break;
				default:
					break;
				}
			}
		});
		dialog.show();
	}

	/**
	 * Only the three known error flags show the failure toast, while the loading dialog is
	 * dismissed for any flag.
	 */
	@Override
	public void taskError(String flag, String customString) {
		try {
			if ("getBindPhoneVerificaionCode_error".equals(flag) || "checkPhoneNumber_error".equals(flag)
					|| "saveNewPhoneInfo_error".equals(flag)) {
				if ("saveNewPhoneInfo_error".equals(flag)) {
					// Non-null only after the resultcode 2 branch, and cleared after restoring so
					// a later error restores nothing again.
					if (map != null) {
						SharedPreferences.Editor restoreEditor = EightApplication.sharedPreferences.edit();
						for (String key : map.keySet()) {
							// Every value from the snapshot is written back with putString.
							restoreEditor.putString(key, map.get(key));
						}
						restoreEditor.commit();

						// 连接融云
						if (!HomeActivity.isRongCloudConnect && !"".equals(map.get("RongCloudToken"))) {
							// Reconnects only if the session was disconnected and the saved token
							// is not empty.
							HomeActivity.mainActivity.rongCloudConnect(map.get("RongCloudToken"));
						}
						map.clear();
					}
				}
				CustomToast.show(this, "网络请求失败，请稍后重试");
			}
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the label and lets the user request another code.
			code_textview.setText("获取验证码");
			code_textview.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Keeps the button disabled during the countdown. The seconds use integer division, so
			// 119400 ms shows "119s".
			code_textview.setEnabled(false);
			code_textview.setText(millisUntilFinished / 1000 + "s");
		}
	}
}
