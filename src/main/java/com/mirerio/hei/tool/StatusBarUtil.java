package com.mirerio.hei.tool;

import android.content.Context;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        return DimenUtil.getStatusBarHeight(context);
    }
}
