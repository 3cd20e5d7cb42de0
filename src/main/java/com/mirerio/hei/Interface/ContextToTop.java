package com.mirerio.hei.Interface;

/**
 * Implemented by a screen that scrolls its top area to the item matching the category chosen on
 * the left; position is that category's index.
 */
public interface ContextToTop {
	/**
	 * 控制顶部根据左边的类别选择跳转哪一项东西
	 * @param position
	 */
	public void toTop(int position);
}
