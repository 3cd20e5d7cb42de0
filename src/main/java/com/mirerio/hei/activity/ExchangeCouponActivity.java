/*
 * Lets a logged-in user redeem a coupon code. onCreate checks the saved login flag; without it, it
 * starts LoginActivityNew and calls finish, but the view setup below still runs. The exchange
 * button checks that the code is not empty, hides the keyboard and sends addZLCoupon. taskFinish
 * parses the JSON reply and treats it as a success only when opflag is "true" and flag is "1";
 * otherwise it shows opmessage.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;

import org.json.JSONObject;

public class ExchangeCouponActivity extends ImmerseWhiteActivity implements
		HttpHelper.TaskListener, View.OnClickListener {
	private TextView back, exchange;
	private EditText edittext;
	private ImageView imageview;
	private String userid;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.exchangecouponactivity);
		// When the user is not logged in, userid stays null, and the activity is already
		// finishing.
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			userid = EightApplication.sharedPreferences.getString("userid", "");
		} else {
			startActivity(new Intent(ExchangeCouponActivity.this,
					LoginActivityNew.class));
			finish();
		}

		back = (TextView) findViewById(R.id.back);
		exchange = (TextView) findViewById(R.id.exchange);
		edittext = (EditText) findViewById(R.id.edittext);
		imageview = (ImageView) findViewById(R.id.imageview);
		// ---------点击事件
		back.setOnClickListener(this);
		exchange.setOnClickListener(this);
		imageview.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.imageview:
			edittext.setText("");
			break;
		case R.id.exchange:
			// The code is trimmed first, so input that is only spaces counts as empty.
			if ("".equals(edittext.getText().toString().trim())) {
				CustomToast.show(this, "请输入优惠券编码");
			} else {
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(exchange.getWindowToken(), 0);

				HttpHelper.getInstance(ExchangeCouponActivity.this);
				// The same trimmed code is sent, with two empty strings for the last two
				// arguments.
				HttpHelper.addZLCoupon(userid, edittext.getText().toString()
						.trim(), "", "");

			}
			break;

		}

	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		if (flag.equals("add_coupon_success")) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				Log.e("兑换优惠券信息:", jsonString);
				// Both values are compared as strings, and optString returns "" for a missing key.
				// For example, opflag "true" with flag "0", or a reply with no flag key, falls
				// through to the opmessage toast.
				if ("true".equals(jsonObject.optString("opflag"))
						&& "1".equals(jsonObject.optString("flag"))) {
					CustomToast.show(this, "兑换成功");
					finish();
				} else {

					CustomToast.show(this, jsonObject.optString("opmessage"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void taskError(String flag, String customString) {

	}

}
