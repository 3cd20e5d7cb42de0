package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的LoopViewPager：startAutoScroll后每隔interval毫秒翻到下一页，手指按住时暂停
 */
public class AutoLoopViewPager extends LoopViewPager {
    private int interval = 3000;
    private boolean autoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && getAdapter() != null && getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            if (autoScroll) {
                postDelayed(this, interval);
            }
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置自动翻页的间隔，单位毫秒
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
