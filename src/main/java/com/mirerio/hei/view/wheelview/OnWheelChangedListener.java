package com.mirerio.hei.view.wheelview;

/**
 * Callback for changes of the selected wheel item.
 */
public interface OnWheelChangedListener {

    /**
     * 当正在滚动时调用
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
