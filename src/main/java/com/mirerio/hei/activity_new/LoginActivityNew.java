/*
 * Runs a phone-number login screen that uses SMS codes, with WeChat as a second way in, and all
 * network results come back through taskFinish and taskError keyed by flag strings. On the SMS
 * path, a valid number enables the code button, and pressing it makes a six-digit code locally and
 * calls getCode. A successful getCode triggers newLogin2, and a reply flagged
 * getVerificationCodenewLogin_success starts a 60-second countdown and may set jumpFlag. The login
 * button then either opens password setup or calls verificationCodeLogin, whose reply stores the
 * profile in EightApplication.editor, registers the JPush id, posts a "login" EventBus message and
 * picks the next screen from the "flag" extra. The WeChat path clears the old Umeng authorization,
 * fetches the user's info and posts it to getWeChatLoginData, which ends in the same
 * store-and-navigate steps.
 */
package com.mirerio.hei.activity_new;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.activity_webview.CookieWebViewActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.login.LoginBean;
import com.mirerio.hei.data.login.WeChatLoginBean;
import com.mirerio.hei.data.user.UserNew;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.MD5Util;
import com.mirerio.hei.tool.NetDetector;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivityNew extends ImmerseWhiteActivity implements
		android.view.View.OnClickListener, HttpHelper.TaskListener, DialogInterface
{
	/**
	 * Single loading dialog created in initViews; shown before getCode, verificationCodeLogin and
	 * the WeChat info fetch, and dismissed in taskFinish, taskError or the WeChat error and cancel
	 * callbacks.
	 */
	private LoadingDialog diaLog;
	/**
	 * Becomes true when the code reply has type "0"; from then on both login() and a successful
	 * code login open SetUpPassWordActivity instead of finishing normally, and nothing in this
	 * class sets it back to false.
	 */
	private boolean jumpFlag=false;
	private TextView verification_code_text;
	private ImageView  wx_login_imageview;
	/**
	 * Countdown created anew on each successful code reply.
	 */
	private TimeCount time;
	/**
	 * Reset to false when the confirm dialog is accepted.
	 */
	private boolean isExceptionDialogShow=false;
	/**
	 * Set to the current instance in onCreate so it can be reached statically.
	 */
	public static Activity activity;
	private EditText phoneNumberEdit;
	private EditText verificationCodeEdit;
	/**
	 * Phone number captured when getCode succeeds; login() passes it to StringTool.loginCheck next
	 * to the number typed now, and it stays empty until a code request has succeeded.
	 */
	private String inputPhoneNumber = "";
	/** 本地生成的验证码 */
	private String getVerificationCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_new);
		// initViews must run after setContentView because it looks up views in that layout.
		initViews();
		activity = LoginActivityNew.this;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.close_icon:
				close();
				break;
			case R.id.password_login_textview:
				{
					Intent intent = new Intent(LoginActivityNew.this,
							PassWordLoginActivity.class);
					// Passes the caller's "flag" extra on unchanged when present.
					if (getIntent().hasExtra("flag"))
					{
						intent.putExtra("flag",
								getIntent().getStringExtra("flag"));
					}
					startActivity(intent);
					break;
				}
			case R.id.verification_code_text:
				{
					// An empty number and a number that StringTool.isMobileNumberNew rejects each
					// get their own toast, and no request is sent.
					if ("".equals(phoneNumberEdit.getText().toString().trim()))
					{
						CustomToast.show(LoginActivityNew.this, "请输入手机号");
					} else if (!StringTool.isMobileNumberNew(phoneNumberEdit
							.getText().toString().trim()))
					{
						CustomToast.show(LoginActivityNew.this, "请检查手机号");
					} else
					{
						phoneNumberEdit.clearFocus();
						SoftInputUtil.hideSoftInput(LoginActivityNew.this,
								phoneNumberEdit);
						if (diaLog != null)
						{
							diaLog.show();
						}
						// Disabled until a reply arrives; taskError, a failed code reply or the
						// countdown's onFinish turn it back on.
						verification_code_text.setEnabled(false);
						// 六位数验证码
						getVerificationCode = "" + (100000 + new SecureRandom().nextInt(900000));
						// The reply to this request arrives in taskFinish as getCode_success, or
						// in taskError.
						HttpHelper.getInstance(LoginActivityNew.this).getCode(
								phoneNumberEdit.getText().toString().trim(),
								getVerificationCode, "czc");
					}
					break;
				}
			case R.id.user_service_agreement_textview:
				// Opens the agreement page in AdvertisementWebActivity with a fixed title and URL.
				Intent intent = new Intent(LoginActivityNew.this,
							AdvertisementWebActivity.class);
				intent.putExtra("title", "用户协议与隐私权政策");
				intent.putExtra("url", "https://app.example/bada/rapast/appHtml/zhiliangfarmer_rules.html");
					startActivity(intent);
					break;
			case R.id.login_textview:
				login();
				break;
			case R.id.wx_login_imageview:
				// Removes any stored WeChat authorization first; deleteOauthListener.onComplete
				// then asks for the user's info, so the info request starts with no saved
				// authorization.
				UMShareAPI.get(LoginActivityNew.this).deleteOauth(LoginActivityNew.this, SHARE_MEDIA.WEIXIN, deleteOauthListener);
				break;
		}
	}
	/**
	 * 登录
	 */
	private void login()
	{
		// The number is re-read from the field at login, while inputPhoneNumber holds the one
		// captured when the code request succeeded.
		String loginInputPhoneNumber = phoneNumberEdit.getText().toString().trim();
		String inputVerificationCode = verificationCodeEdit.getText().toString().trim();
		// Without a network only a toast is shown and no check runs.
		if (!NetDetector.isNetworkConnected(this))
		{
			CustomToast.show(LoginActivityNew.this, "请您确保网络畅通");
		} else if (StringTool.loginCheck(inputPhoneNumber,
				inputVerificationCode, getVerificationCode,loginInputPhoneNumber,LoginActivityNew.this))
		{
			// With jumpFlag set, no login request is made here; the number goes to
			// SetUpPassWordActivity instead.
			if (jumpFlag){
				Intent intent = new Intent(LoginActivityNew.this,
						SetUpPassWordActivity.class);
				if (getIntent().hasExtra("flag"))
				{
					intent.putExtra("flag",
							getIntent().getStringExtra("flag"));
				}
				intent.putExtra("phoneNumber", phoneNumberEdit
						.getText().toString().trim());
				startActivity(intent);
			}else{
				if (diaLog != null)
				{
					diaLog.show();
				}
				// The result returns through taskFinish as verificationCodeLogin_success, or
				// through taskError as verificationCodeLogin_error.
				HttpHelper.getInstance(LoginActivityNew.this).verificationCodeLogin(loginInputPhoneNumber);
			}

		}
	}

	private void initViews()
	{
		ImageView closeIcon = (ImageView) findViewById(R.id.close_icon);
		closeIcon.setOnClickListener(this);
		TextView loginTextView = (TextView) findViewById(R.id.login_textview);
		loginTextView.setOnClickListener(this);
		TextView pwLoginTextView = (TextView) findViewById(R.id.password_login_textview);
		pwLoginTextView.setOnClickListener(this);
		TextView user_service_agreement_textview = (TextView) findViewById(R.id.user_service_agreement_textview);
		user_service_agreement_textview.setOnClickListener(this);
		verification_code_text = (TextView) findViewById(R.id.verification_code_text);
		verification_code_text.setOnClickListener(this);
		wx_login_imageview = (ImageView) findViewById(R.id.wx_login_imageview);
		wx_login_imageview.setOnClickListener(this);
		phoneNumberEdit = (EditText) findViewById(R.id.phone_number_editText);
		// Re-checks the whole field on every change, so the code button is green and enabled
		// exactly while the text passes StringTool.isMobileNumberNew; a running countdown disables
		// it again on its next tick.
		phoneNumberEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count)
			{
				if (StringTool.isMobileNumberNew(phoneNumberEdit.getText().toString().trim()))
				{
					verification_code_text.setBackgroundResource(R.drawable.fillet_green);
                    verification_code_text.setClickable(true);
                    verification_code_text.setEnabled(true);
				} else
				{
                    verification_code_text.setBackgroundResource(R.drawable.fillet_gray);
                    verification_code_text.setClickable(false);
                    verification_code_text.setEnabled(false);
				}
			}
			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		verificationCodeEdit = (EditText) findViewById(R.id.verification_code_editText);
		diaLog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
	}

	/**
	 * Each flag is tested by its own if, so only the matching branch runs, and the dialog is
	 * dismissed after the branches; an exception not caught inside a branch lands in the outer
	 * catch, which only prints the trace.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void taskFinish(String flag, String jsonString)
	{
		try
		{
			if ("verificationCodeLogin_success".equals(flag)){
				try {
					Gson gson = new Gson();
					UserNew user = gson.fromJson(jsonString, UserNew.class);
					// When opflag is false nothing is stored and the screen stays open.
					if (user.getOpflag()){
						// All fields go into one editor and are written by the commit below, which
						// returns after the write, so they are stored before the login event is
						// posted.
						EightApplication.editor.putString("userid",user.getZlfarmerinfo().getFarmerid());
						EightApplication.editor.putString("account",user.getZlfarmerinfo().getAccount());
						EightApplication.editor.putString("password",user.getZlfarmerinfo().getPassword());
						EightApplication.editor.putString("tel",user.getZlfarmerinfo().getTel());
						EightApplication.editor.putString("address",user.getZlfarmerinfo().getAddress());
						EightApplication.editor.putString("status",user.getZlfarmerinfo().getStatus());
						EightApplication.editor.putString("createtime",user.getZlfarmerinfo().getCreatetime());
						EightApplication.editor.putString("openid",user.getZlfarmerinfo().getOpenid());
						EightApplication.editor.putString("nickname",user.getZlfarmerinfo().getFarmername());
						EightApplication.editor.putString("sex",user.getZlfarmerinfo().getSex());
						EightApplication.editor.putString("headimg",user.getZlfarmerinfo().getHeadimg());
						EightApplication.editor.putString("village",user.getZlfarmerinfo().getVillage());
						EightApplication.editor.putString("cardId",user.getZlfarmerinfo().getCardid());
						EightApplication.editor.putString("RongCloudToken",user.getZlfarmerinfo().getEasemobid());
						EightApplication.editor.putString("commissionerFlag",user.getZlfarmerinfo().getIszlcommissioner());
						EightApplication.editor.putBoolean("hasLogined",true);
						EightApplication.editor.commit();
						//添加别名registrationId
						String JpushId = JPushInterface.getRegistrationID(getApplicationContext());
						// The registration id is sent only when JPush has one; a null or empty id
						// skips the request.
						if (JpushId != null && !"".equals(JpushId)) {
							Log.e("RegId", JpushId);
							HttpHelper.getInstance(this).sendJPushId(JpushId, user.getZlfarmerinfo().getFarmerid());
						}
						EventBus.getDefault().post(new MessageEvent("login"));
						// Mirrors login(): with jumpFlag set, the user goes to password setup even
						// after a successful login.
						if (jumpFlag) {
							Intent intent = new Intent(LoginActivityNew.this,
									SetUpPassWordActivity.class);
							if (getIntent().hasExtra("flag")) {
								intent.putExtra("flag",
										getIntent().getStringExtra("flag"));
							}
							intent.putExtra("phoneNumber", phoneNumberEdit
									.getText().toString().trim());
							startActivity(intent);
						} else {
							// Otherwise the caller's "flag" picks the next screen:
							// "jumpTO_MyActivity" opens MyActivity, "jumpTO_CookieWebViewActivity"
							// opens a fixed web page, and any other value only closes this screen.
							if (getIntent().hasExtra("flag") && "jumpTO_MyActivity".equals(getIntent().getStringExtra("flag"))) {
								startActivity(new Intent(LoginActivityNew.this, MyActivity.class));
							} else if (getIntent().hasExtra("flag") &&
									"jumpTO_CookieWebViewActivity".equals(getIntent().getStringExtra("flag"))) {
								startActivity(new Intent(LoginActivityNew.this, CookieWebViewActivity.class).
										putExtra("title", "webviewTitle").
										putExtra("url", "https://app.example/bada/rapast/weixin/zhiliangdai/page/DDReport_list.jsp"));
							}
						}
						// Calls HomeActivity.mainActivity.rongCloudConnect with the easemobid
						// token only when HomeActivity reports no connection and the token is not
						// empty.
						if (!HomeActivity.isRongCloudConnect && !"".equals(user.getZlfarmerinfo().getEasemobid())){
							HomeActivity.mainActivity.rongCloudConnect(user.getZlfarmerinfo().getEasemobid());
						}
						// Reached only when opflag is true, after any navigation has been started.
						finish();
					}
				}catch (Exception e){
					// A parsing or later failure in this branch is logged and leaves the screen
					// open.
					Log.e("验证码登录" , e.getMessage());
				}
			}
			if ("getVerificationCodenewLogin_success".equals(flag))
			{
				try
				{
					JSONObject jsonObject = new JSONObject(jsonString);
					if (jsonObject.getBoolean("opflag"))
					{
						// A type of "0" makes the later login go to password setup, through
						// jumpFlag.
						if ("0".equals(jsonObject.optString("type"))){
							jumpFlag = true;
						}
						CustomToast.show(LoginActivityNew.this, jsonObject.optString("opmessage"));
						// 60000 ms in total with 1000 ms ticks gives about sixty one-second
						// updates on the button.
						time = new TimeCount(60000, 1000);
						time.start();
						// Focus and the keyboard move to the code field 100 ms later, posted to
						// the current thread's Looper.
						new Handler().postDelayed(new Runnable()
						{
							public void run()
							{
								verificationCodeEdit.setFocusable(true);
								verificationCodeEdit.requestFocus();
								SoftInputUtil.showSoftInput(
										LoginActivityNew.this,verificationCodeEdit);
							}
						}, 100);
					} else
					{
						// A false opflag, or an unparsable reply in the catch below, restores the
						// button to its initial text and green enabled state.
						CustomToast
								.show(LoginActivityNew.this, "网络异常，请您稍后重试");
						verification_code_text.setText("获取验证码");
						verification_code_text.setClickable(true);
						verification_code_text.setEnabled(true);
						verification_code_text.setBackgroundResource(R.drawable.fillet_green);
					}
				} catch (Exception e)
				{
						CustomToast.show(LoginActivityNew.this, "网络异常，请您稍后重试");
						verification_code_text.setText("获取验证码");
						verification_code_text.setClickable(true);
						verification_code_text.setEnabled(true);
						verification_code_text.setBackgroundResource(R.drawable.fillet_green);
				}
			}
			// WeChat login stores fewer fields than code login and never uses jumpFlag; otherwise
			// it follows the same store, register, notify and navigate order.
			if ("getWeChatLoginData_success".equals(flag)){
				Gson gson = new Gson();
				WeChatLoginBean weChatLoginBean = gson.fromJson(jsonString, WeChatLoginBean.class);
				if (weChatLoginBean.getOpflag()) {
					EightApplication.editor.putString("userid",weChatLoginBean.getZlfarmerinfo().getFarmerid());
					EightApplication.editor.putString("nickname",weChatLoginBean.getZlfarmerinfo().getFarmername());
					EightApplication.editor.putString("headimg",weChatLoginBean.getZlfarmerinfo().getHeadimg());
					EightApplication.editor.putString("RongCloudToken",weChatLoginBean.getZlfarmerinfo().getEasemobid());
					EightApplication.editor.putString("commissionerFlag", weChatLoginBean.getZlfarmerinfo().getIszlcommissioner());
					EightApplication.editor.putBoolean("hasLogined",true);
					EightApplication.editor.commit();

					//添加别名
					JPushInterface.getRegistrationID(getApplicationContext());
					String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
					if (RegistrationID != null && !"".equals(RegistrationID)) {
						HttpHelper.getInstance(this).sendJPushId(RegistrationID, weChatLoginBean.getZlfarmerinfo().getFarmerid());
					}
					//发送登录状态刷新消息
					EventBus.getDefault().post(new MessageEvent("login"));

					if (getIntent().hasExtra("flag") && "jumpTO_MyActivity".equals(getIntent().getStringExtra("flag"))) {
						startActivity(new Intent(LoginActivityNew.this, MyActivity.class));
					} else if (getIntent().hasExtra("flag") &&
							"jumpTO_CookieWebViewActivity".equals(getIntent().getStringExtra("flag"))) {
						startActivity(new Intent(LoginActivityNew.this, CookieWebViewActivity.class).
								putExtra("title", "webviewTitle").
								putExtra("url", "https://app.example/bada/rapast/weixin/zhiliangdai/page/DDReport_list.jsp"));
					}

					//打开融云连接
					if (!HomeActivity.isRongCloudConnect && !"".equals(weChatLoginBean.getZlfarmerinfo().getEasemobid())) {
						HomeActivity.mainActivity.rongCloudConnect(weChatLoginBean.getZlfarmerinfo().getEasemobid());
					}
					// A success toast is shown only on the WeChat path.
					CustomToast.show(this, "登录成功");
					finish();
				} else {
					CustomToast.show(this, "对不起，获取用户信息失败，请稍后重试");
				}

			}
			if ("getCode_success".equals(flag))
			{
				// getCode_success only means the server answered; bean.getOpflag decides whether
				// to continue.
				LoginBean bean = new Gson().fromJson(jsonString, LoginBean.class);
				if (bean.getOpflag())
				{
					// The number is recorded here, once the server has accepted the request, for
					// the later loginCheck.
					inputPhoneNumber = phoneNumberEdit.getText().toString().trim();
					// The second request carries the same number and locally made code, plus
					// MD5Util.getVerificationCode of bean.getData().
					HttpHelper.getInstance(this).newLogin2(
							phoneNumberEdit.getText().toString().trim(),
							getVerificationCode,
							MD5Util.getVerificationCode(bean.getData()),
							"getVerificationCode");
				} else
				{
					CustomToast.show(LoginActivityNew.this, bean.getOpmessage());
				}
			}
			// Dismissal happens for every flag, including flags that none of the branches above
			// handle.
			if (diaLog != null)
			{
				diaLog.dismiss();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Re-enables the code button for any error flag; for the code-request error it also restores
	 * the button's text and colour, and the dialog is dismissed last.
	 */
	@Override
	public void taskError(String flag, String customString)
	{
		if ("getVerificationCodenewLogin_error".equals(flag))
		{
			CustomToast.show(LoginActivityNew.this, "获取验证码失败，请您稍后重试");
			verification_code_text.setText("获取验证码");
			verification_code_text.setClickable(true);
			verification_code_text.setEnabled(true);
			verification_code_text.setBackgroundResource(R.drawable.fillet_green);
		}
		if ("verificationCodeLogin_error".equals(flag)){
			CustomToast.show(LoginActivityNew.this, "登录失败，请您稍后重试");
		}
		if ("getWeChatLoginData_error".equals(flag)){
			CustomToast.show(LoginActivityNew.this, "网络请求失败，请稍后重试");
		}
		verification_code_text.setEnabled(true);
		if (diaLog != null)
		{
			diaLog.dismiss();
		}
	}

	/** 执行短信验证码获取后的倒计时 */
	private class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish()
		{// 计时完毕时触发
			verification_code_text.setText("获取验证码");
			verification_code_text.setClickable(true);
			verification_code_text.setEnabled(true);
			verification_code_text.setBackgroundResource(R.drawable.fillet_green);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{// 计时过程显示

			// Reapplied on every tick, so the text watcher cannot leave the button enabled during
			// the countdown.
			verification_code_text.setClickable(false);
			verification_code_text.setEnabled(false);
			// Integer division truncates, so 59500 ms left shows "59s"; onFinish then restores the
			// label.
			verification_code_text.setText(millisUntilFinished / 1000 + "s");
			verification_code_text.setBackgroundResource(R.drawable.fillet_gray);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back goes through close(), and returning true stops the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			close();
			return true; // 拦截事件传递,从而屏蔽back键。
		}
		return super.onKeyDown(keyCode, event);
	}

	private void close()
	{
		// Callers that pass "mine" get HomeActivity reopened with flag "login" before this screen
		// finishes.
		if (getIntent().hasExtra("mine")) {
			Intent intent = new Intent(LoginActivityNew.this, HomeActivity.class);
			intent.putExtra("flag", "login");
			startActivity(intent);

		}
		finish();
	}

	/**
	 * Returns true when a running process has this app's pid and the package name as its process
	 * name, meaning the code runs in the main process; otherwise it returns false.
	 */
	private boolean shouldInit()
	{
		ActivityManager am = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos)
		{
			if (info.pid == myPid && mainProcessName.equals(info.processName))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除回调监听器
	 */
	UMAuthListener deleteOauthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// Only onComplete continues the WeChat flow: the user info is requested and delivered
			// to authListener, while error and cancel do nothing.
			UMShareAPI.get(LoginActivityNew.this).getPlatformInfo(LoginActivityNew.this, SHARE_MEDIA.WEIXIN, authListener);
		};
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
		}
	};

	/**
	 * 获取信息回调监听器
	 */
	 UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			// The dialog goes up when the info fetch starts.
			if (diaLog != null) {
				diaLog.show();
			}
		}
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			String info = "";
			for (String key : data.keySet()) {
				info = info + key + "\n";
			}
			Log.e("微信登录数据：", info);
			// Requires data and non-empty openid and unionid values; otherwise no request is sent.
			if (data != null && !"".equals(data.get("openid")) && !"".equals(data.get("unionid"))) {
				// Gender "男" is sent as "1", and any other value, including a missing one, as "2";
				// the reply comes back as getWeChatLoginData_success or getWeChatLoginData_error.
				HttpHelper.getInstance(LoginActivityNew.this).
						getWeChatLoginData(data.get("openid"),data.get("name"),data.get("iconurl"),
								data.get("unionid"), "男".equals(data.get("gender")) ? "1" : "2");
			}
		}
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if (diaLog != null) {
				diaLog.dismiss();
			}
			// Error and cancel both dismiss the dialog and show the same toast.
			CustomToast.show(LoginActivityNew.this, "微信登录失败，请稍后重试");
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if (diaLog != null) {
				diaLog.dismiss();
			}
			CustomToast.show(LoginActivityNew.this, "微信登录失败，请稍后重试");
		}
	};

	@Override
	public void dialogCancel(int position, String type, String otherMessage) {

	}

	@Override
	public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
		// Confirming the dialog logs the user out locally by clearing hasLogined; the other stored
		// fields are kept.
		EightApplication.editor.putBoolean("hasLogined",false);
		EightApplication.editor.commit();
		isExceptionDialogShow = false;
		alertDialog.dismiss();
	}
}
