package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.data.league.leaguegroupfragment.Records;

import java.util.ArrayList;
import java.util.List;

/**
 * 联盟团购列表：每格显示商品图、名称和规格、已团购数量、团购价（没有团购价时显示原价）
 */
public class LeagueGroupListAdapter extends BaseAdapter {

    private Context context;
    private List<Records> data;

    public LeagueGroupListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setData(List<Records> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_good_list_item, parent, false);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.group_good_item_name_tv);
            vh.count = (TextView) convertView.findViewById(R.id.group_good_item_count_tv);
            vh.price = (TextView) convertView.findViewById(R.id.group_good_item_price_tv);
            vh.image = (ImageView) convertView.findViewById(R.id.group_good_item_image_iv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Records item = data.get(position);
        vh.name.setText(item.getGoodname() + " " + item.getFeature());
        vh.count.setText("已团购" + item.getVolume() + "件 ");
        vh.price.setText("¥" + ("".equals(item.getGroupprice()) ? item.getOriginalprice() : item.getGroupprice()));
        Glide.with(context).load(item.getGoodimg()).error(R.drawable.activity_gray).into(vh.image);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView count;
        TextView price;
        ImageView image;
    }
}
