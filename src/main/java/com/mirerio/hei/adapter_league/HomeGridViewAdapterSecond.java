/*
 * Fills a grid of league cards from LeagueHomeActivity.Pair items. string1 follows a league label,
 * string2 follows a member label and string3 stands on its own. Each call inflates a fresh view,
 * so the top band colour chosen by position needs no reset.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.LeagueHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeGridViewAdapterSecond extends BaseAdapter{
    private Context context;
    private List<LeagueHomeActivity.Pair> data;
    public HomeGridViewAdapterSecond(Context context){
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
        view= LayoutInflater.from(context).inflate(R.layout.leaguehomeactivity_secondgridview_item,null);
        TextView first_textview=(TextView)view.findViewById(R.id.first_textview);
        TextView second_textview=(TextView)view.findViewById(R.id.second_textview);
        TextView third_textview=(TextView)view.findViewById(R.id.third_textview);
        LinearLayout top_layout=(LinearLayout)view.findViewById(R.id.top_layout);
        first_textview.setText("联盟:"+data.get(i).getString1());
        second_textview.setText("成员:"+data.get(i).getString2());
        third_textview.setText(data.get(i).getString3());
        // Positions 0 to 3 each get their own top band colour, and any later position keeps the
        // colour from the layout file.
        switch (i){
            case 0:
                top_layout.setBackgroundColor(Color.parseColor("#4EB6E4"));
                break;
            case 1:
                top_layout.setBackgroundColor(Color.parseColor("#F7AB53"));
                break;
            case 2:
                top_layout.setBackgroundColor(Color.parseColor("#74D7B4"));
                break;
            case 3:
                top_layout.setBackgroundColor(Color.parseColor("#F67373"));
                break;
        }
        return view;
    }
}
