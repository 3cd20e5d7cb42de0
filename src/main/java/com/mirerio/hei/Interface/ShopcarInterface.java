/*
 * One no-argument callback, per its comment invoked to add a good.
 */
package com.mirerio.hei.Interface;

public interface ShopcarInterface {
	/**
	 * 添加商品
	 */
	public void addGood();
}
