package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;

/**
 * 卖粮首页：显示首页带来的玉米参考价（"price"、"up_or_down"）、最近粮库（"sort"）、
 * 水份（"sf"）、霉变（"mb"）和定位地址（"address"），进入粮库报价和我的卖粮订单。
 */
public class SellFood_Home_Activity extends ImmerseWhiteActivity implements View.OnClickListener {

	// 首页参考价按玉米(0)请求
	private static final String GRAINTYPE = "0";

	private TextView depot_textview, orders_textview;
	private String lat, lon;
	private float density;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		density = getResources().getDisplayMetrics().density;
		lat = getIntent().getStringExtra("lat");
		lon = getIntent().getStringExtra("lon");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.parseColor("#f2f2f2"));
		root.setFitsSystemWindows(true);
		root.addView(titleBar("一键卖粮"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

		ScrollView scrollView = new ScrollView(this);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(dp(15), dp(15), dp(15), dp(15));
		scrollView.addView(content);
		root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// 参考价
		LinearLayout priceCard = card(content);
		priceCard.addView(text("今日玉米参考价", 14, Color.GRAY));
		String price = getIntent().getStringExtra("price");
		String arrow = "up".equals(getIntent().getStringExtra("up_or_down")) ? " ↑" : " ↓";
		TextView price_textview = text((isEmpty(price) ? "暂无" : price) + (isEmpty(price) ? "" : arrow), 26,
				"up".equals(getIntent().getStringExtra("up_or_down")) ? Color.RED : Color.parseColor("#4a7019"));
		price_textview.setPadding(0, dp(8), 0, dp(8));
		priceCard.addView(price_textview);
		priceCard.addView(text("最近粮库：" + orEmpty(getIntent().getStringExtra("sort")), 14, Color.DKGRAY));
		priceCard.addView(text("水份 " + orEmpty(getIntent().getStringExtra("sf")) + "    霉变 "
				+ orEmpty(getIntent().getStringExtra("mb")), 14, Color.DKGRAY));
		priceCard.addView(text("当前位置：" + orEmpty(getIntent().getStringExtra("address")), 14, Color.DKGRAY));

		// 入口
		depot_textview = entry(content, "粮库报价");
		orders_textview = entry(content, "我的卖粮订单");
		depot_textview.setOnClickListener(this);
		orders_textview.setOnClickListener(this);

		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		if (v == depot_textview) {
			Intent intent = new Intent(this, SellFood_Depot_Activity.class);
			intent.putExtra("graintype", GRAINTYPE);
			intent.putExtra("lat", lat);
			intent.putExtra("lon", lon);
			startActivity(intent);
		} else if (v == orders_textview) {
			// 订单按登录用户查询
			if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
				startActivity(new Intent(this, MySellFoodListActivity.class));
			} else {
				startActivity(new Intent(this, LoginActivityNew.class));
			}
		}
	}

	private View titleBar(String title) {
		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundColor(Color.WHITE);
		ImageView left_imageview = new ImageView(this);
		left_imageview.setImageResource(R.drawable.back_left);
		left_imageview.setScaleType(ImageView.ScaleType.CENTER);
		left_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(left_imageview, leftParams);
		TextView title_textview = text(title, 18, Color.BLACK);
		title_textview.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title_textview, titleParams);
		return titleBar;
	}

	private LinearLayout card(LinearLayout parent) {
		LinearLayout card = new LinearLayout(this);
		card.setOrientation(LinearLayout.VERTICAL);
		card.setBackgroundColor(Color.WHITE);
		card.setPadding(dp(15), dp(15), dp(15), dp(15));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = dp(15);
		parent.addView(card, params);
		return card;
	}

	private TextView entry(LinearLayout parent, String name) {
		TextView entry = text(name + "  >", 16, Color.BLACK);
		entry.setBackgroundColor(Color.WHITE);
		entry.setGravity(Gravity.CENTER_VERTICAL);
		entry.setPadding(dp(15), 0, dp(15), 0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
		params.bottomMargin = dp(1);
		parent.addView(entry, params);
		return entry;
	}

	private TextView text(String s, int sp, int color) {
		TextView textView = new TextView(this);
		textView.setText(s);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		textView.setTextColor(color);
		return textView;
	}

	private int dp(int value) {
		return (int) (value * density);
	}

	private static boolean isEmpty(String s) {
		return s == null || "".equals(s);
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}
}
