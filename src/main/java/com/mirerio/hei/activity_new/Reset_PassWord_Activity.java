/*
 * Runs the second step of a password reset for the phone number passed in the intent. On opening,
 * and again from the resend button, it makes a six-digit code, sends it with the number through
 * HttpHelper.getCode, and on success chains to newLogin2, whose success starts a 60-second
 * countdown that locks the resend button. The finish button checks the typed passwords and code
 * against the stored code, then calls resetPassWord. A successful reset finishes both this screen
 * and the phone-number screen.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.data.login.LoginBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.MD5Util;
import com.mirerio.hei.tool.NetDetector;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.security.SecureRandom;

public class Reset_PassWord_Activity extends ImmerseWhiteActivity implements View.OnClickListener,HttpHelper.TaskListener
{

	/*** 验证码按钮 */
	private TextView verification_code_text;
	private TimeCount time;
	private EditText verification_code_edit,input_new_password_editText,confirm_pass_word_editText;
	/**
	 * Holds the latest code sent; the finish button compares the typed code against it, so each
	 * resend replaces it.
	 */
	private String verificationCode="";
    /* 加载框 */
	private LoadingDialog diaLog;
	private TextView finish_textview;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pw_activity);
		initViews();
	}

	private void initViews()
	{
		ImageView backIcon=(ImageView) findViewById(R.id.return_icon);
		backIcon.setOnClickListener(this);

        TextView custom_service_phone_number=(TextView) findViewById(R.id.custom_service_phone_number);
        custom_service_phone_number.setOnClickListener(this);

		verification_code_text=(TextView) findViewById(R.id.verification_code_text);
		verification_code_text.setOnClickListener(this);
		finish_textview=(TextView) findViewById(R.id.finish_textview);
		finish_textview.setOnClickListener(this);

		TextView show_phone_number_textview=(TextView) findViewById(R.id.show_phone_number_textview);
		show_phone_number_textview.setText("验证码已发送到 手机 "+getIntent().getStringExtra("phoneNumber"));

        input_new_password_editText=(EditText) findViewById(R.id.input_new_password_editText);
        confirm_pass_word_editText=(EditText) findViewById(R.id.confirm_pass_word_editText);
        verification_code_edit=(EditText) findViewById(R.id.verification_code_edit);

        diaLog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);

        // The first code goes out as soon as the screen opens, without a tap.
        getVerification_code();
	}
    private void getVerification_code()
    {
        if(diaLog!=null)
        {
            diaLog.show();
        }
        // 六位数验证码 100000-999999
        verificationCode=(100000+new SecureRandom().nextInt(900000))+"";
        HttpHelper.getInstance(this);
        HttpHelper.getCode(getIntent().getStringExtra("phoneNumber"),verificationCode,"czh");

    }
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.verification_code_text:
			getVerification_code();
			break;
		case R.id.return_icon:
			finish();
			break;
		case R.id.finish_textview:
            String inputNewPw = input_new_password_editText.getText().toString().trim();
            String confirmPW = confirm_pass_word_editText.getText().toString().trim();
            String getVerification_code = verification_code_edit.getText().toString().trim();
            // ckeckResetPassWord receives both passwords, the sent code and the typed code, and
            // the request goes out only when it returns true.
            if (StringTool.ckeckResetPassWord(inputNewPw, confirmPW, verificationCode,getVerification_code, this))
            {
                if (!NetDetector.isNetworkConnected(this))
                {
                	CustomToast.show(this, "请您确保网络畅通");
                    return;
                } else
                {
                    if (diaLog != null)
                    {
                        diaLog.show();
                    }
                    HttpHelper.getInstance(this).resetPassWord(getIntent().getStringExtra("phoneNumber"), inputNewPw);
                    // Made unclickable once the reset request is sent, so repeated taps cannot
                    // send it again.
                    finish_textview.setClickable(false);
                }
            }
			break;
            case R.id.custom_service_phone_number:
                // Shows a dialog with the service number; cancel does nothing beyond closing it,
                // and call builds a tel: URI from the same string resource.
                MyAlertDialog dialog = new MyAlertDialog(this).builder(false).setTitle("客服")
                        .setMsg(getResources().getString(R.string.service_tel)).setView(null)
                        .setNegativeButton("取消", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                            }
                        });
                dialog.setPositiveButton("呼叫", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + getResources().getString(R.string.service_tel)));
                        IntentUtils.startCall(Reset_PassWord_Activity.this, intent);
                    }
                });
                dialog.show();
                break;
		default:
			break;
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString)
	{
		if ("resetPassWord_success".equals(flag))
		{
			try
			{
				Log.e("修改密码", jsonString);
				if (new JSONObject(jsonString).getBoolean("opflag"))
				{
					if (diaLog != null)
					{
						diaLog.dismiss();
					}
					// The phone-number screen keeps a static reference to itself, so both steps
					// close together after a reset.
					if(ResetPassWord_InputPhoneNumber_Activity.activity != null)
					{
						ResetPassWord_InputPhoneNumber_Activity.activity.finish();
					}
					finish();
				}
			} catch (Exception e)
			{
			}
		}
		// The name in this flag matches the simple class name passed to newLogin2 in the getCode
		// branch below; its success is what starts the resend countdown.
		if ("Reset_PassWord_ActivitynewLogin_success".equals(flag))
		{
			try
			{
				if (new JSONObject(jsonString).getBoolean("opflag"))
				{
					CustomToast.show(Reset_PassWord_Activity.this, "获取验证码成功，请注意查收");
					// Each success starts a new 60000 ms timer that ticks once per second.
					time = new TimeCount(60000, 1000);
					time.start();
				}else
				{
					CustomToast.show(Reset_PassWord_Activity.this, "网络异常，请您稍后重试");
				}
			} catch (Exception e)
			{
				CustomToast.show(Reset_PassWord_Activity.this, "网络异常，请您稍后重试");
			}
		}
		// A successful getCode leads straight into newLogin2 with the same number and code, plus a
		// value MD5Util.getVerificationCode derives from the reply's data.
		if ("getCode_success".equals(flag)) {
			LoginBean bean = new Gson().fromJson(jsonString, LoginBean.class);
			if (bean.getOpflag()) {
				HttpHelper.getInstance(this).newLogin2(getIntent().getStringExtra("phoneNumber"), verificationCode,
						MD5Util.getVerificationCode(bean.getData()), Reset_PassWord_Activity.class.getSimpleName());
			} else {
				CustomToast.show(Reset_PassWord_Activity.this, bean.getOpmessage());
			}
		}
		// Runs after every reply, whatever its flag, so the loading dialog never stays open once
		// an answer has arrived.
		if (diaLog != null)
		{
			diaLog.dismiss();
		}
	}

	@Override
	public void taskError(String flag, String customString)
	{
		if ("resetPassWord_error".equals(flag))
		{
			CustomToast.show(Reset_PassWord_Activity.this, "重置密码失败，请您稍后重试");
			if (diaLog != null)
			{
				diaLog.dismiss();
			}
		}
		if ("Reset_PassWord_ActivitynewLogin_error".equals(flag))
		{
			CustomToast.show(Reset_PassWord_Activity.this, "获取验证码失败，请您稍后重试");
		}
		// Closes the dialog for every error flag, including those without their own toast.
		if (diaLog != null)
		{
			diaLog.dismiss();
		}
	}
	
	/**
	 * Counts down on the resend button, keeping it disabled and grey while it runs and restoring
	 * the green, clickable label when it ends.
	 */
	private class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish()
		{
			verification_code_text.setText("获取验证码");
			verification_code_text.setClickable(true);
			verification_code_text.setEnabled(true);
			verification_code_text.setBackgroundResource(R.drawable.fillet_green);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			verification_code_text.setClickable(false);
			verification_code_text.setEnabled(false);
			// Whole seconds left: 59000 ms shows as "59s", and 999 ms as "0s".
			verification_code_text.setText(millisUntilFinished / 1000 + "s");
			verification_code_text.setBackgroundResource(R.drawable.fillet_gray);
		}
	}

}
