/*
 * Turns a list of Leaderlist contacts into list rows that show a name and a phone number, each
 * with a phone icon. The row's click handler passes its position to call, which reads the same
 * backing list when the click happens. call shows an error toast or a confirm dialog, and the
 * dialog's positive button starts the call.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.league.leagueannouncementactivity.Leaderlist;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.MyAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class LeagueAnnouncementContactsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 before setData is called; setData stores the
     * caller's list reference itself, and a null list would make getCount throw.
     */
    private List<Leaderlist> data;

    public LeagueAnnouncementContactsAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public void setData(List<Leaderlist> data) {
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
        // A new row is inflated on every call and the recycled convertView is not reused, so each
        // row's views and listener are always fresh.
        convertView = LayoutInflater.from(context).inflate(R.layout.leagueannouncement_contactslistview_item, null);
        TextView name_textview = convertView.findViewById(R.id.name_textview);
        TextView tel_textview = convertView.findViewById(R.id.tel_textview);
        ImageView tel_imageview = convertView.findViewById(R.id.tel_imageview);

        name_textview.setText("联系人："+data.get(position).getFarmername());
        tel_textview.setText("联系电话："+data.get(position).getFarmertel());
        // The position is final and captured here, so the phone number is looked up again from
        // data at click time, not when the row is drawn.
        tel_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(position);
            }
        });
        return convertView;
    }

    public void call(final int position) {
        // Only an exact empty string counts as a missing number; any other value goes on to the
        // dialog.
        if ("".equals(data.get(position).getFarmertel())){
            CustomToast.show(context, "联系电话获取失败，请稍后重试");
        }else {
            MyAlertDialog dialog=new MyAlertDialog(context).builder(false)
                    .setTitle("拨号")
                    .setMsg(data.get(position).getFarmertel())
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // ACTION_CALL dials straight away, with no dialer screen in between, so the
                    // app needs the CALL_PHONE permission; without it the dialer opens instead.
                    intent.setAction(Intent.ACTION_CALL);
                    // The URI is built from the raw stored number; for example "12345" becomes
                    // "tel:12345" with no trimming or formatting.
                    intent.setData(Uri.parse("tel:" + data.get(position).getFarmertel()));
                    IntentUtils.startCall(context, intent);
                }
            });
            dialog.show();
        }
    }
}
