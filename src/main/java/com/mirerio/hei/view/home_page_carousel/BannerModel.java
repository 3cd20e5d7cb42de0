/*
 * Plain holder of two public string lists, imgs and tips.
 */
package com.mirerio.hei.view.home_page_carousel;

import java.util.List;

//轮播图模型
public class BannerModel {
    public List<String> imgs;
    public List<String> tips;

}
