/*
 * Fills a grid of statistic cells, each from a LeagueHomeActivity.Pair whose three strings become
 * a value line, a unit line and a caption. Every getView call inflates a new view, so no earlier
 * cell's state carries over and the bottom line only ever has to be switched on.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.LeagueHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeGridViewAdapterFirst extends BaseAdapter{
    private Context context;
    private List<LeagueHomeActivity.Pair> data;
    public HomeGridViewAdapterFirst(Context context){
        this.context=context;
        data=new ArrayList<>();
    }
    public void setData(List<LeagueHomeActivity.Pair> data){
        // The caller's list is kept by reference, not copied.
        this.data=data;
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
        view= LayoutInflater.from(context).inflate(R.layout.leaguehomeactivity_firstgridview_item,null);
        TextView first_textview=(TextView)view.findViewById(R.id.first_textview);
        TextView second_textview=(TextView)view.findViewById(R.id.second_textview);
        TextView third_textview=(TextView)view.findViewById(R.id.third_textview);
        String string=data.get(i).getString1();
        try {
            // 纯数字直接显示，否则最后一个字符作为单位移到第二行
            Double.parseDouble(string);
            first_textview.setText(string);
            second_textview.setText(data.get(i).getString2());
        }catch (NumberFormatException e){
            e.printStackTrace();
            // max keeps the cut at 0 for an empty string, so both substrings are empty and the
            // second line shows only string2.
            int cut=Math.max(string.length()-1,0);
            first_textview.setText(string.substring(0,cut));
            second_textview.setText(string.substring(cut)+data.get(i).getString2());
        }
        third_textview.setText(data.get(i).getString3());
        View first_line=view.findViewById(R.id.first_line);
        View second_line=view.findViewById(R.id.second_line);
        View third_line=view.findViewById(R.id.third_line);
        //添加底部边框
        switch (i){
            case 0:
                first_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                second_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                third_line.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }
}
