package com.mirerio.hei.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可以无限循环滑动的ViewPager：把给定的adapter包装成一个很长的adapter，
 * 第position页显示原adapter的第position % count页
 */
public class LoopViewPager extends ViewPager {
    /**
     * 每个真实页面重复的次数
     */
    private static final int LOOP_TIMES = 1000;
    private PagerAdapter realAdapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new LoopAdapter());
        // 从中间开始，两个方向都能滑
        int count = getRealCount();
        if (count > 1) {
            setCurrentItem(count * (LOOP_TIMES / 2), false);
        }
    }

    /**
     * 原adapter的页数
     */
    public int getRealCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    private class LoopAdapter extends PagerAdapter {

        LoopAdapter() {
            realAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = getRealCount();
            return count > 1 ? count * LOOP_TIMES : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int count = getRealCount();
            realAdapter.destroyItem(container, count > 0 ? position % count : position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
