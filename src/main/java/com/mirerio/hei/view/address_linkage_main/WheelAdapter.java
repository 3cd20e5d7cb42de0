package com.mirerio.hei.view.address_linkage_main;

/**
 * {@link WheelView} adapter interface. The adapter provides access to
 * wheel items. The wheel may ask to show the item with desired text or get
 * the available items count.
 */
public interface WheelAdapter {
	
    /**
     * Gets items count
     * @return the count of wheel items
     */
	public int getItemsCount();
	
    /**
     * Get a wheel item by index
     * @param index the item index
     * @return the wheel item text
     */
	public String getItem(int index);
	
    /**
     * Gets maximum item length.
     * @return the maximum item length
     */
	public int getMaximumLength();
}
