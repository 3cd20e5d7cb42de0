/*
 * Binds Records entries to league list rows, each with a round head image loaded through Glide, a
 * name, a topic count and three count fields. setData replaces the backing list and triggers a
 * redraw. getView keeps a ViewHolder in each row's tag.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.data.league.leaguelistacitivty.Records;
import com.mirerio.hei.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeagueListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty until setData runs; the list passed in is kept by reference and is not copied.
     */
    private List<Records> data;

    public LeagueListAdapter(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A row is inflated only when no recycled view is given, and its holder is attached
        // through setTag so later binds can fetch it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.leaguelistactivityitem, null);
            vh = new ViewHolder();
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The holder goes with the recycled row, but its six views are still looked up again on
        // every bind.
        vh.item_imageview = convertView.findViewById(R.id.item_imageview);
        vh.item_title_textview = convertView.findViewById(R.id.item_title_textview);
        vh.item_topic_textview = convertView.findViewById(R.id.item_topic_textview);
        vh.item_number_textview = convertView.findViewById(R.id.item_number_textview);
        vh.item_done_textview = convertView.findViewById(R.id.item_done_textview);
        vh.item_doing_textview = convertView.findViewById(R.id.item_doing_textview);

        Records item=data.get(position);
        // league_heading is shown while the image loads and also when loading fails, so a row
        // never keeps the previous item's image.
        Glide.with(context)
                .load(item.getHeadimg())
                .placeholder(R.drawable.league_heading)
                .error(R.drawable.league_heading)
                .into(vh.item_imageview);
        vh.item_title_textview.setText(item.getAlliancename());
        // Only the topic count gets a label prefix; the other three counts are set as they come
        // from the record.
        vh.item_topic_textview.setText("话题:"+item.getNoticecount());
        vh.item_number_textview.setText(item.getPnum());
        vh.item_done_textview.setText(item.getGroupbuyingcount());
        vh.item_doing_textview.setText(item.getBuyingcount());
        return convertView;
    }

    /**
     * A plain holder for the row's views, stored in the row's tag.
     */
    class ViewHolder {
        public CircleImageView item_imageview;
        public TextView item_title_textview;
        public TextView item_topic_textview;
        public TextView item_number_textview;
        public TextView item_done_textview;
        public TextView item_doing_textview;
    }
}
