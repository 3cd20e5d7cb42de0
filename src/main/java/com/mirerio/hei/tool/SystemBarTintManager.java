package com.mirerio.hei.tool;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏着色：在透明状态栏下面铺一条与状态栏等高的视图，用它的颜色作状态栏的颜色
 */
public class SystemBarTintManager {

    // 默认着色：半透明黑
    private static final int DEFAULT_TINT_COLOR = 0x99000000;

    private final View mStatusBarTintView;
    // 页面内容：着色时从状态栏下面开始
    private final View mContentView;
    // 窗口设置了透明状态栏时才需要着色
    private final boolean mStatusBarAvailable;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        mStatusBarAvailable = (win.getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        mStatusBarTintView.setVisibility(View.GONE);
        ((ViewGroup) win.getDecorView()).addView(mStatusBarTintView);
        mContentView = win.findViewById(android.R.id.content);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
            mContentView.setPadding(0, enabled ? mStatusBarTintView.getLayoutParams().height : 0, 0, 0);
        }
    }

    public void setStatusBarTintColor(int color) {
        mStatusBarTintView.setBackgroundColor(color);
    }

    public void setStatusBarTintResource(int res) {
        mStatusBarTintView.setBackgroundResource(res);
    }
}
