/*
 * Asks for the phone number whose password is to be reset, checks that it is filled in, has a
 * valid mobile format and that the network is up, then opens Reset_PassWord_Activity with the
 * number. Any "flag" extra this screen was started with is passed along unchanged.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.tool.NetDetector;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;

public class ResetPassWord_InputPhoneNumber_Activity extends
		ImmerseWhiteActivity implements View.OnClickListener
{

	private EditText phoneNumberEdit;
	/**
	 * Set in onCreate so Reset_PassWord_Activity can finish this screen once the password has been
	 * reset.
	 */
	public static ResetPassWord_InputPhoneNumber_Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pw_input_phonenumber_activity);
		activity=this;
		initViews();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.return_icon:
			finish();
			break;
		case R.id.next_step_textview:
			{
				String phoneNumber=phoneNumberEdit.getText().toString().trim();
				// An empty or all-blank entry gets the enter-your-number toast instead of a format
				// check.
				if(phoneNumber!=null && !"".equals(phoneNumber))
				{
					if(!StringTool.isMobileNumberNew(phoneNumberEdit.getText().toString().trim()))
					{
						CustomToast.show(ResetPassWord_InputPhoneNumber_Activity.this, "手机号格式不合法，请您重新输入");
					}else
					{
						if(NetDetector.isNetworkConnected(this))
						{
							Intent intent=new Intent(ResetPassWord_InputPhoneNumber_Activity.this, Reset_PassWord_Activity.class);
							intent.putExtra("phoneNumber", phoneNumber);
							// The flag extra is forwarded only when present, so the next screen
							// can tell whether it was given one.
							if(getIntent().hasExtra("flag"))
							{
								intent.putExtra("flag", getIntent().getStringExtra("flag"));
							}
							startActivity(intent);
						}else
						{
							CustomToast.show(ResetPassWord_InputPhoneNumber_Activity.this, "请您确保网络畅通");
						}
					}
				}else
				{
					CustomToast.show(ResetPassWord_InputPhoneNumber_Activity.this, "请您输入手机号");
				}
			}
			break;

		default:
			break;
		}
	}

	private void initViews()
	{
		ImageView returnIcon=(ImageView) findViewById(R.id.return_icon);
		returnIcon.setOnClickListener(this);
		TextView next_step_textview=(TextView) findViewById(R.id.next_step_textview);
		next_step_textview.setOnClickListener(this);
		phoneNumberEdit=(EditText) findViewById(R.id.phone_number_editText);
		
	}

}
