package com.mirerio.hei.view.address_linkage;

/**
 * Wheel changed two listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed
 */
public interface OnWheelChangedTwoListener {
	

	/**
	 * Receives the wheel and its previous and new current item index.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
