/*
 * Single no-argument callback, per its comment fired when the product information section scrolls.
 */
package com.mirerio.hei.Interface;

public interface IndustryInformationIsVisible {
	/**
	 * 监听产品资讯滑动
	 */
	public void industryInformationIsVisibleIsVisible();
}
