package com.mirerio.hei.view.address_linkage_main;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 本包监听接口里用到的滚轮，就是view.wheelview包里的WheelView
 */
public class WheelView extends com.mirerio.hei.view.wheelview.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
