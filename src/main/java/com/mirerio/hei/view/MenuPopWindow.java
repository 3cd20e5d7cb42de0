package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 菜单弹窗：把一组文字排成竖的列表（"vertical"）或横的一行（"horizontal"），
 * 点其中一项时回调setOnItemClick设置的监听，位置就是文字的下标
 */
public class MenuPopWindow extends PopupWindow {
    private AbsListView listView;

    public MenuPopWindow(Context context, String[] texts, String orientation) {
        super(context);
        final float density = context.getResources().getDisplayMetrics().density;
        final boolean horizontal = "horizontal".equals(orientation);
        final int textColor = horizontal ? Color.WHITE : Color.parseColor("#333333");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(textColor);
                view.setTextSize(14);
                view.setGravity(Gravity.CENTER);
                view.setMinHeight((int) (40 * density));
                view.setPadding(0, 0, 0, 0);
                return view;
            }
        };
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        int itemWidth;
        if (horizontal) {
            // 横排：一行放下所有文字，黑底白字
            itemWidth = (int) (60 * density);
            GridView gridView = new GridView(context);
            gridView.setNumColumns(texts.length);
            gridView.setColumnWidth(itemWidth);
            gridView.setStretchMode(GridView.NO_STRETCH);
            background.setColor(0xDD000000);
            listView = gridView;
            setWidth(itemWidth * texts.length);
        } else {
            // 竖排：白底黑字的列表
            itemWidth = (int) (120 * density);
            ListView list = new ListView(context);
            list.setDivider(new ColorDrawable(Color.parseColor("#E5E5E5")));
            list.setDividerHeight(1);
            background.setColor(Color.WHITE);
            listView = list;
            setWidth(itemWidth);
        }
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setBackgroundDrawable(background);
        listView.setAdapter(adapter);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置点击某一项的监听，position为文字的下标
     */
    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
