package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.mirerio.hei.Interface.ScrollViewListener;

/**
 * 可以监听滚动位置变化的ScrollView
 */
public class ListenerScrollView extends ScrollView {
    private ScrollViewListener listener;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
