package com.mirerio.hei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 看大图用的ViewPager：页面是放大了的TouchImageView时，先让图片横向拖动，拖到边上再翻页
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            return v.canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
