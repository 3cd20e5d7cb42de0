package com.mirerio.hei.view.wheelview;

/**
 * Supplies item count, item text and maximum text length for a WheelView.
 */
public interface WheelAdapter {
    /**
     * 获取弹轮view项目的个数
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 返回在指定索引所绘制的弹轮view的项目
     *
     * @param index 项目索引
     * @return the wheel item text if specified index value is valid or empty string otherwise
     */
    String getItem(int index);

    /**
     * 返回最大长度的弹轮view，空的弹轮view使用
     *
     * @return the maximum length of wheel item text
     */
    int getMaximumLength();
}
