/*
 * Lists the groups formed for a group-buy product, each row with a leader avatar, group name,
 * current and limit counts and a status line. getView fills the row and passes the status line to
 * refreshTimeText. That method parses the group's end date, works out through getPerson how many
 * more are needed and picks one of three texts. It uses getDatePoor for the remaining time.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.group_good_details.Grouplist;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupGoodDetailLeagueAdapter extends BaseAdapter {
    private Context context;
    private List<Grouplist> data;
    /**
     * Filled with the number of people still missing and the remaining-time text from getDatePoor.
     */
    private String GROUP_STATE_ING="还差%s件成团，剩余%s截止";
    private String GROUP_STATE_SUCCESS="已成团，剩余%s截止";
    private String GROUP_STATE_END="团购活动已经结束";
    public GroupGoodDetailLeagueAdapter(Context context){
        this.context=context;
        data=new ArrayList<>();
    }
    public void setData(List<Grouplist> data){
        this.data.clear();
        this.data.addAll(data);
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
        ViewHolder vh=null;
        if(view==null){
            vh=new ViewHolder();
            view= LayoutInflater.from(context).inflate(R.layout.group_good_detail_league_listview_item,null);
            vh.imgHead=(ImageView)view.findViewById(R.id.item_head_imageview);
            vh.txtName=(TextView)view.findViewById(R.id.item_name_textview);
            vh.txtTime=(TextView)view.findViewById(R.id.item_time_textview1);
            vh.txtLimit=(TextView)view.findViewById(R.id.item_limit_textview);
            vh.txtAllPerson=(TextView)view.findViewById(R.id.item_allperson_textview);
            vh.txtGroup =(TextView)view.findViewById(R.id.item_group_textview);
            view.setTag(vh);
        }else{
            vh=(ViewHolder)view.getTag();
        }
        Grouplist item=data.get(i);
        Picasso.with(context).load(item.getHeadimg()==null||"".equals(item.getHeadimg())?"http":item.getHeadimg()).placeholder(R.drawable.group_league_head).error(R.drawable.group_league_head).into(vh.imgHead);
        vh.txtName.setText(item.getAlliancename());
        vh.txtLimit.setText(item.getPersonnum());
        // Together with the count above, the row reads like "3" followed by "/10".
        vh.txtAllPerson.setText("/"+item.getLimitperson());
        refreshTimeText(vh.txtTime,i);
        return view;
    }
    //两个时间之间的时间差
    public  String getDatePoor(Date endDate, Date nowDate) {
        // Milliseconds per day, hour, minute and second.
        long nd = 1000 * 24 * 60 * 60;//毫秒数
        long nh = 1000 * 60 * 60;//毫秒数
        long nm = 1000 * 60;//毫秒数
        long ns = 1000;//毫秒数
        long diff = endDate.getTime() - nowDate.getTime();// 获得两个时间的毫秒数
        // Each unit is taken from the remainder left by the larger units; a diff of 90061000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second, printed as "1天1小时1分1秒".
        long day = diff / nd;// 计算差多少天
        long hour = diff % nd / nh;// 计算差多少小时
        long min = diff % nd % nh / nm;// 计算差多少分钟
        long sec = diff % nd % nh % nm / ns;// 计算差多少秒

        return day + "天" + hour + "小时" + min + "分" + sec + "秒";
    }
    public void refreshTimeText(TextView txtTime,int position){
        // Any parse or number error is caught, and the text view then keeps whatever it showed
        // before.
        try {
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // The end time is parsed as a date only, so it marks the start of that day in the
            // default time zone; appending "" turns a null end time into "null", which fails to
            // parse.
            Date dateEnd=sdf.parse(data.get(position).getEndtime()+"");
            int person=getPerson(data.get(position).getLimitperson(),data.get(position).getPersonnum());
            // A group still open with people missing shows the missing count. One still open with
            // none missing, including when getPerson returned 0, shows the success text. A past
            // end date shows the ended text.
            if(dateEnd.after(new Date())&&person>0){
                txtTime.setText(String.format(GROUP_STATE_ING,person+"",getDatePoor(dateEnd,new Date())));
            }else if(dateEnd.after(new Date())){
                txtTime.setText(String.format(GROUP_STATE_SUCCESS,getDatePoor(dateEnd,new Date())));
            }else{
                txtTime.setText(GROUP_STATE_END);
            }
        }catch (Exception ex){

        }
    }
    private int getPerson(String personLimit,String personNum){
        // Either empty field gives 0, and non-numeric text throws NumberFormatException, which
        // refreshTimeText catches; for example, limit "10" and count "7" give 3.
        if("".equals(personLimit)||"".equals(personNum)){
            return 0;
        }
        return Integer.parseInt(personLimit)-Integer.parseInt(personNum);
    }
    class ViewHolder{
        public ImageView imgHead;
        public TextView txtName,txtTime,txtLimit,txtAllPerson,txtGroup;
    }
}
