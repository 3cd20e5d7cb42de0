package com.mirerio.hei.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

/**
 * 底部切换栏的按钮数据：每个按钮的布局、图标和文字的id，以及选中/未选中的图标。
 * 下标i的按钮对应ViewPager的第i页
 */
public class BottomViewItem {
    private static BottomViewItem instance;

    /**
     * 按钮个数
     */
    public int viewNum = 4;
    public int[] linears_id = {R.id.bottom_view_item_layout0, R.id.bottom_view_item_layout1,
            R.id.bottom_view_item_layout2, R.id.bottom_view_item_layout3};
    public int[] images_id = {R.id.bottom_view_item_image0, R.id.bottom_view_item_image1,
            R.id.bottom_view_item_image2, R.id.bottom_view_item_image3};
    public int[] texts_id = {R.id.bottom_view_item_text0, R.id.bottom_view_item_text1,
            R.id.bottom_view_item_text2, R.id.bottom_view_item_text3};
    public LinearLayout[] linears = new LinearLayout[viewNum];
    public ImageView[] images = new ImageView[viewNum];
    public TextView[] texts = new TextView[viewNum];
    /**
     * 选中和未选中的图标，界面可以换成别的
     */
    public int[] images_selected = {R.drawable.select_home, R.drawable.select_ask,
            R.drawable.select_live, R.drawable.select_mine};
    public int[] images_unselected = {R.drawable.unselect_home, R.drawable.unselect_ask,
            R.drawable.unselect_live, R.drawable.unselect_mine};

    private BottomViewItem() {
    }

    public static BottomViewItem getInstance() {
        if (instance == null) {
            instance = new BottomViewItem();
        }
        return instance;
    }
}
