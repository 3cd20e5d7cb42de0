package com.mirerio.hei.view.more_window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirerio.hei.R;

/**
 * 首页中间按钮弹出的提问窗口：图文提问（more_window_local）、视频提问（more_window_online）。
 * 两项的点击由调用方通过 getContentView().findViewById(...) 设置；点空白处或“×”关闭。
 */
public class MoreWindow extends PopupWindow {

	private Activity mContext;
	private LinearLayout bottom_layout;

	public MoreWindow(Activity context) {
		mContext = context;
	}

	/**
	 * 建立窗口内容
	 */
	public void init() {
		FrameLayout root = new FrameLayout(mContext);
		root.setBackgroundColor(Color.parseColor("#e6ffffff"));
		// 点空白处关闭
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		bottom_layout = new LinearLayout(mContext);
		bottom_layout.setOrientation(LinearLayout.VERTICAL);
		bottom_layout.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout item_layout = new LinearLayout(mContext);
		item_layout.setOrientation(LinearLayout.HORIZONTAL);
		item_layout.addView(item(R.id.more_window_local, "图文提问"),
				new LinearLayout.LayoutParams(0, dp(80), 1));
		item_layout.addView(item(R.id.more_window_online, "视频提问"),
				new LinearLayout.LayoutParams(0, dp(80), 1));
		bottom_layout.addView(item_layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView close = new TextView(mContext);
		close.setText("×");
		close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		close.setTextColor(Color.GRAY);
		close.setGravity(Gravity.CENTER);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		bottom_layout.addView(close, new LinearLayout.LayoutParams(dp(50), dp(50)));

		root.addView(bottom_layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		setContentView(root);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private TextView item(int id, String text) {
		TextView textView = new TextView(mContext);
		textView.setId(id);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setTextColor(Color.BLACK);
		textView.setGravity(Gravity.CENTER);
		textView.setClickable(true);
		return textView;
	}

	/**
	 * 在 anchor 所在窗口底部显示，选项和关闭按钮距底部 bottomMargin(px)
	 */
	public void showMoreWindow(View anchor, int bottomMargin) {
		if (getContentView() == null) {
			init();
		}
		bottom_layout.setPadding(0, 0, 0, bottomMargin);
		showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private int dp(int value) {
		return (int) (value * mContext.getResources().getDisplayMetrics().density);
	}
}
