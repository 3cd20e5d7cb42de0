/*
 * Feeds VerticalRollView with news records, without extending BaseAdapter. The view gets a blank
 * row from getView and fills it through setItem, which shows the record's title. Tapping that
 * title starts NewsDetailActivity with the title, id, intro and main image path as extras.
 */
package com.mirerio.hei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.NewsDetailActivity;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.view.VerticalRollView;

import java.util.List;

public class VerticalRollViewAdapter {

    private List<Records> mDatas;
    private Context context;

    public VerticalRollViewAdapter(List<Records> mDatas,Context context) {
        this.mDatas = mDatas;
        this.context = context;
        // A null or empty list throws at construction, and the list is never replaced, so any
        // built adapter holds at least one record.
        if (mDatas == null || mDatas.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public Records getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The parent is used only for its Context, and the row is inflated without attaching it.
     */
    public View getView(VerticalRollView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.vertical_item, null);
    }

    /**
     * The click listener is replaced on each bind, so a reused row always opens the record it
     * currently shows.
     */
    public void setItem(View view, final Records data) {
        TextView tv = (TextView) view.findViewById(R.id.text);
        //设置内容
        tv.setText(data.getNewstitle());
        //设置点击事件
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,NewsDetailActivity.class);
                intent.putExtra("newsTitle",data.getNewstitle());
                intent.putExtra("newsId",data.getNewsid());
                intent.putExtra("newsIntro",data.getNewsintro());
                intent.putExtra("newsImg",data.getMainimgpath());
                context.startActivity(intent);
            }
        });
    }

}
