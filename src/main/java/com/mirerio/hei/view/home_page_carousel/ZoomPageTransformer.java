package com.mirerio.hei.view.home_page_carousel;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播翻页效果：离开中间的页面缩小并变淡
 */
public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.65f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float pageWidth = page.getWidth();
        float pageHeight = page.getHeight();
        float vertMargin = pageHeight * (1 - scale) / 2;
        float horzMargin = pageWidth * (1 - scale) / 2;
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
