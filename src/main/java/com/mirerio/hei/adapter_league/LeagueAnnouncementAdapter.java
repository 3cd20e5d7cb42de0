/*
 * Lists league announcements, showing the publish time and either the title or the content, as set
 * by the type passed to the constructor. When setDel_flag has switched deletion on, a long press
 * on a row opens a confirmation dialog. Its delete button sends the row's notice id through
 * HttpHelper. The adapter does not change its list after a delete; rows change only through
 * setData.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.LeagueAnnouncementListActivity;
import com.mirerio.hei.data.league.leaguelistacitivty.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LeagueAnnouncementAdapter extends BaseAdapter {
    private Context context;
    private List<Records> data;
    /**
     * Read when a row is long-pressed, not when it is bound, so changing it affects rows already
     * on screen without a refresh.
     */
    private boolean del_flag = false;  // 判断删除公告标记
    /**
     * Any value other than 1 or 2 leaves the content text unset, so a recycled row keeps whatever
     * it held.
     */
    private int type;   // 1 显示标题  2 显示内容
    public LeagueAnnouncementAdapter(Context context, int type){
        this.context=context;
        this.type = type;
        data=new ArrayList<>();
    }
    public void setData(List<Records> data){
        this.data=data;
        notifyDataSetChanged();
    }
    public void setDel_flag(boolean del_flag) {
        this.del_flag = del_flag;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Views are reused, but findViewById runs on every bind because no holder is kept.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.leagueannouncement_listview_item,null);
        }
        final int position=i;
        LinearLayout item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
        TextView item_time_textview = (TextView) view.findViewById(R.id.item_time_textview);
        TextView item_content_textview = (TextView) view.findViewById(R.id.item_content_textview);
        item_time_textview.setText(data.get(i).getPublishtime());
        if(type==1){
            item_content_textview.setText(data.get(i).getTitle());
        }else if(type==2){
            item_content_textview.setText(data.get(i).getContent());
        }
        // Returning true consumes the long press; with deletion off the method returns false, so
        // the press is not consumed.
        item_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(del_flag){
                    MyAlertDialog dialog = new MyAlertDialog(context)
                            .builder(false)
                            .setTitle("温馨提示")
                            .setMsg("您确定删除此条公告？")
                            .setView(null)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                    dialog.setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The context is cast to LeagueAnnouncementListActivity, so the
                            // adapter must be built with that activity for the delete to run;
                            // otherwise the cast throws when the button is tapped.
                            HttpHelper.getInstance((LeagueAnnouncementListActivity)context);
                            // position is fixed at bind time, so the id sent belongs to the row
                            // this listener was attached to.
                            HttpHelper.delLeagueAnnouncement(data.get(position).getNoticeid());
                        }
                    });
                    dialog.show();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

}
