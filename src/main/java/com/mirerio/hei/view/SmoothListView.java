package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 商品评价列表：可以自己滚动的ListView；滚到顶部后，外层的DragLayout才接手下拉
 */
public class SmoothListView extends ListView {

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
