/*
 * Lists coupons held as string maps keyed "couponname", "price", "couponnum" and "endtitme". The
 * type chosen at construction sets the checkbox behaviour. Type 1 checks only the row last passed
 * to setPosition, and type 2 hides the box. Rows reuse recycled views through a ViewHolder kept in
 * the view tag.
 */
package com.mirerio.hei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirerio.hei.R;

import java.util.List;
import java.util.Map;

public class CouponListViewAdapter extends BaseAdapter {

    private List<Map<String,String>> data;
    private Context context;
    private int type;
    /**
     * Starts at -1, which matches no row, so nothing is checked until setPosition is called.
     */
    private int position = -1;//选中项编号

    public CouponListViewAdapter(List<Map<String, String>> data, Context context,int type) {
        this.data = data;
        this.context = context;
        this.type = type;
    }

    /**
     * 用于选择时记录编号
     * @param position
     */
    public void setPosition(int position){
        // Storing the position and then redrawing leaves only the chosen row checked; choosing row
        // 3 after row 1 unchecks row 1 on redraw.
        this.position = position;
        //刷新数据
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
        return data.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views cached only when no recycled view is offered;
        // otherwise the cached holder is reused.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.coupon_listview_item,null,false);
            viewHolder = new ViewHolder();
            viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
            viewHolder.price_textview = (TextView) convertView.findViewById(R.id.price_textview);
            viewHolder.time_textview = (TextView) convertView.findViewById(R.id.time_textview);
            viewHolder.code_textview = (TextView) convertView.findViewById(R.id.code_textview);
            viewHolder.status_checkbox = (CheckBox) convertView.findViewById(R.id.status_checkbox);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if(type==1){//选择优惠券时
            // Both branches set the checkbox because a recycled row keeps its old checked state,
            // which would otherwise appear on the wrong coupon.
            if(position == this.position){//判断是否选中
                viewHolder.status_checkbox.setChecked(true);
            }else{
                viewHolder.status_checkbox.setChecked(false);
            }
        }
        else if(type==2){//查看优惠券时
            // INVISIBLE keeps the box's space, so text stays aligned; any type other than 1 or 2
            // leaves the box as the layout defines it.
            viewHolder.status_checkbox.setVisibility(View.INVISIBLE);
        }
        viewHolder.name_textview.setText(data.get(position).get("couponname"));
        viewHolder.price_textview.setText(data.get(position).get("price"));
        // The label is joined to the map value, so a missing "couponnum" or "endtitme" key shows
        // the text "null" after it.
        viewHolder.code_textview.setText("优惠券编码:"+data.get(position).get("couponnum"));
        viewHolder.time_textview.setText("有效至:"+data.get(position).get("endtitme"));
        return convertView;
    }

    private class ViewHolder{
        public TextView name_textview;
        public TextView price_textview;
        public TextView time_textview;
        public TextView code_textview;
        public CheckBox status_checkbox;
    }
}
