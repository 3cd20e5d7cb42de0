/*
 * Runs a countdown on a send-code button. While it ticks, the button is unclickable and grey and
 * shows the seconds left with the number in red. On finish it turns yellow and clickable and
 * offers to resend. The caller starts it with CountDownTimer's start().
 */
package com.mirerio.hei.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;

public class TimeCountUtil extends CountDownTimer{
	
	private Activity mActivity;
	private Button btn;

	/**
	 * 
	 * @param millisInFuture 总时间
	 * @param countDownInterval 间隔时间
	 */
	public TimeCountUtil(Activity mActivity,long millisInFuture, long countDownInterval,Button btn) {
		super(millisInFuture, countDownInterval);
		this.mActivity = mActivity;
		this.btn = btn;
	}

	@Override
	@SuppressLint("NewApi")
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates, e.g. 5400 ms gives 5 and the text "05秒后可重新发送", so the number
		// always takes at least two characters.
		if(millisUntilFinished/1000<=9) {
			btn.setText("0"+millisUntilFinished /1000+"秒后可重新发送");
		}else {
			btn.setText(millisUntilFinished /1000+"秒后可重新发送");
		}

		//发送按钮置灰
		Drawable fillet_gray_padd_small= ContextCompat.getDrawable(EightApplication.getContext(), R.drawable.fillet_gray_padd_small);
		btn.setBackground(fillet_gray_padd_small);

		//设置按钮的字符串指定颜色
		Spannable msp=new SpannableString(btn.getText().toString());
		// The red span covers characters 0 to 2, which is exactly the two-digit number; at 100
		// seconds or more, only its first two digits turn red.
		msp.setSpan(new ForegroundColorSpan(Color.RED),0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		btn.setText(msp);
	}

	@Override
	@SuppressLint("NewApi")
	public void onFinish() {
		btn.setText("重新获取验证码");
		btn.setClickable(true);
		btn.setBackground(mActivity.getResources().getDrawable(R.drawable.fillet_yellow_padd_small));
	}

}
