package com.mirerio.hei.view;

/**
 * 视图切换器的指标绑定器
 */
public interface IPageIndicator extends LoopViewPager.OnPageChangeListener {

    /**
     * 绑定至ViewPager
     */
    void setViewPager(AutoLoopViewPager view);

    /**
     * 全量更新
     */
    void notifyDataSetChanged();

    /**
     * 设置当前item
     */
    void setCurrentItem(int item);
}
