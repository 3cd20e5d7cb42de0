package com.mirerio.hei.view.address_linkage_main;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
	public void onScrollingStarted(WheelView wheel);
	
	/**
     * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
     */
	public void onScrollingFinished(WheelView wheel);
}
