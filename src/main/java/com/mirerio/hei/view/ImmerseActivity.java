/*
 * A base activity that makes the status bar translucent and white-tinted on API 19 and above. On
 * Android O and later it leaves orientation unchanged for translucent or floating windows.
 * Subclasses find tintManager ready after super.onCreate.
 */
package com.mirerio.hei.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.tool.UiUtils;

public class ImmerseActivity extends FragmentActivity {
    protected SystemBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the change is in place when the base activity is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            // 透明或浮动的窗口在 O 及以上不设置方向
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    protected  void initStatusBar(){
        // Below 19 the translucent flag is not added, so the tint manager is still created and
        // enabled but the bar is neither made translucent nor given a color here.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);

            //设置状态栏样式
            tintManager.setStatusBarTintColor(Color.WHITE);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);

        } else {
            tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
        }
    }
}
