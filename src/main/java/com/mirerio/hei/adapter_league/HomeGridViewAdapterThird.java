package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.league.leaguehomeactivity.Villagelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟首页"组织"格子：每格显示一个组织的名称
 */
public class HomeGridViewAdapterThird extends BaseAdapter {
    private Context context;
    private List<Villagelist> data;

    public HomeGridViewAdapterThird(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void setData(List<Villagelist> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.one_textview_layout, viewGroup, false);
        }
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText(data.get(i).getCodename());
        return view;
    }
}
