package com.mirerio.hei.view.address_linkage;

/**
 * WheelView adapter interface. The adapter provides access to
 * wheel items. The wheel may ask to show the item with desired text or get
 * the available items count.
 * <p>
 * 滚动区域适配器
 */
public interface WheelAdapter {

    /**
     * 该选项的总条目
     */
    int getItemsCount();

    /**
     * 根据给定index获取该条目的字符串
     */
    String getItem(int index);

    /**
     * 获取该条目的最大字符串长度
     */
    int getMaximumLength();
}
