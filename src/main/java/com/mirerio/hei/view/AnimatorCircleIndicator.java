package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下面的圆点指示器，当前页的圆点放大变白
 */
public class AnimatorCircleIndicator extends LinearLayout implements IPageIndicator {
    private AutoLoopViewPager viewPager;
    private int current = -1;

    public AnimatorCircleIndicator(Context context) {
        super(context);
        init();
    }

    public AnimatorCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewPager(AutoLoopViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        current = -1;
        if (viewPager == null) {
            return;
        }
        int count = viewPager.getRealCount();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        int margin = size / 2;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.WHITE);
            dot.setBackgroundDrawable(drawable);
            dot.setAlpha(0.5f);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
        }
        if (count > 0) {
            setCurrentItem(viewPager.getCurrentItem());
        }
    }

    @Override
    public void setCurrentItem(int item) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int position = item % count;
        if (position == current) {
            return;
        }
        if (current >= 0 && current < count) {
            View old = getChildAt(current);
            old.animate().scaleX(1f).scaleY(1f).alpha(0.5f).setDuration(200).start();
        }
        View now = getChildAt(position);
        now.animate().scaleX(1.5f).scaleY(1.5f).alpha(1f).setDuration(200).start();
        current = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
