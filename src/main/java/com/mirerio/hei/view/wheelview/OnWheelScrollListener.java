package com.mirerio.hei.view.wheelview;

/**
 * Callbacks for the start and end of a wheel scroll.
 */
public interface OnWheelScrollListener {

    /**
     * 开始滑动
     *
     * @param wheel 弹轮view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 完成滑动
     *
     * @param wheel 弹轮view
     */
    void onScrollingFinished(WheelView wheel);
}
