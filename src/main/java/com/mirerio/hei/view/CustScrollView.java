package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情上半页的ScrollView；滚到底部后，外层的DragLayout才接手上拉
 */
public class CustScrollView extends ScrollView {

    public CustScrollView(Context context) {
        super(context);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
