package com.mirerio.hei.view.datepicker.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class MeasureUtil {

    /**
     * dp转px
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
