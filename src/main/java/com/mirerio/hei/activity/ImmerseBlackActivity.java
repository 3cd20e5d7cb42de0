/*
 * Base activity with a translucent status bar tinted dark grey. On Android O and later, when the
 * activity is translucent or floating, fixOrientation runs before super.onCreate and
 * setRequestedOrientation ignores every request. initStatusBar then creates the
 * SystemBarTintManager and applies the colour. Both branches of initStatusBar create the manager
 * and set the same colour; only KitKat and later also add the translucent-status flag.
 */
package com.mirerio.hei.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.tool.UiUtils;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImmerseBlackActivity extends FragmentActivity {
	protected SystemBarTintManager tintManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }
		super.onCreate(savedInstanceState);
		initStatusBar();
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// Uses the same condition as onCreate; requests are dropped silently instead of reaching
		// the framework.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
			return;
		}
		super.setRequestedOrientation(requestedOrientation);
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initStatusBar() {
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat, so older versions skip it and only
		// tint.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintManager = new SystemBarTintManager(this);
			setColor("#2C2A2B");
		} else {
			tintManager = new SystemBarTintManager(this);
			setColor("#2C2A2B");
		}
	}

	/**
	 * tintManager must already exist. Color.parseColor throws IllegalArgumentException on a
	 * malformed string, and a six-digit value such as "#2C2A2B" is taken as fully opaque.
	 */
	private void setColor(String color){
		tintManager.setStatusBarTintColor(Color.parseColor(color));// 通知栏所需颜色


		tintManager.setStatusBarTintEnabled(true);
	}
}
