/*
 * Shows product comments with an avatar, nickname, time, text and up to two picture thumbnails.
 * Tapping a thumbnail opens LogisticsImgActivity with the comment's picture URLs and the tapped
 * index. setData copies the given list into the adapter's own list and refreshes the view, and
 * getView reuses rows through the ViewHolder in the view tag. Because rows are recycled, each
 * branch sets the visibility and clickability of both picture slots, so no state from an earlier
 * comment carries over.
 */
package com.mirerio.hei.adapter_league;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LogisticsImgActivity;
import com.mirerio.hei.data.group_good_details.Commentlist;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GroupGoodDetailCommentAdapter extends BaseAdapter {
    private Context context;
    private List<Commentlist> data;
    public GroupGoodDetailCommentAdapter(Context context){
        this.context=context;
        data=new ArrayList<>();
    }
    public void setData(List<Commentlist> data){
        // Clearing and then adding all items copies them, so the adapter does not share the
        // caller's list; a null argument makes addAll throw.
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
            view= LayoutInflater.from(context).inflate(R.layout.group_good_detail_comment_listview_item,null);
            vh.item_head_imageview=(ImageView)view.findViewById(R.id.item_head_imageview);
            vh.item_name_textview=(TextView)view.findViewById(R.id.item_name_textview);
            vh.item_time_textview=(TextView)view.findViewById(R.id.item_time_textview);
            vh.item_content_textview=(TextView)view.findViewById(R.id.item_content_textview);
            vh.item_layout=(LinearLayout)view.findViewById(R.id.item_layout);
            vh.item_layout1=(RelativeLayout)view.findViewById(R.id.item_layout1);
            vh.item_imageview1=(ImageView) view.findViewById(R.id.item_imageview1);
            vh.item_layout2=(RelativeLayout)view.findViewById(R.id.item_layout2);
            vh.item_imageview2=(ImageView)view.findViewById(R.id.item_imageview2);
            view.setTag(vh);
        }else{
            vh=(ViewHolder)view.getTag();
        }
        // Declared final so the click listeners below can capture the comment this row was bound
        // to.
        final Commentlist item=data.get(i);
        // A null or empty avatar URL is swapped for the string "http", which names no image, so
        // what shows is the group_comment_head drawable set as both placeholder and error image.
        Picasso.with(context).load(item.getHeadimg()==null||"".equals(item.getHeadimg())?"http":item.getHeadimg()).placeholder(R.drawable.group_comment_head).error(R.drawable.group_comment_head).into(vh.item_head_imageview);
        vh.item_name_textview.setText(item.getNickname());
        vh.item_time_textview.setText(item.getCreatetime());
        vh.item_content_textview.setText(item.getContent());
        // The picture area is hidden with GONE only when both picture fields equal the empty
        // string; otherwise it is shown and each slot is decided on its own.
        if("".equals(item.getImgone())&&"".equals(item.getImgtwo())){
            vh.item_layout.setVisibility(View.GONE);
        }else{
            vh.item_layout.setVisibility(View.VISIBLE);
            // Only a value starting with "http" counts as a picture for this slot.
            if(item.getImgone().startsWith("http")){
                vh.item_layout1.setVisibility(View.VISIBLE);
                Picasso.with(context).load(item.getImgone()==null||"".equals(item.getImgone())?"http":item.getImgone())
                        .placeholder(R.drawable.activity_gray)
                        .error(R.drawable.activity_gray)
                        .into(vh.item_imageview1);
                // Clickability is set in both branches because a recycled row may still carry the
                // listener of an earlier comment.
                vh.item_imageview1.setClickable(true);
                vh.item_imageview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //多图的路径集合
                        ArrayList<String> img_list = new ArrayList<>();
                        // The list for the viewer holds the first picture, plus the second when it
                        // is not empty; position 0 points at the first.
                        img_list.add(item.getImgone());
                        if(!"".equals(item.getImgtwo())){
                            img_list.add(item.getImgtwo());
                        }
                        Intent intent = new Intent(context, LogisticsImgActivity.class);
                        intent.putExtra("position", 0);
                        //标记从哪个Activity跳转过去的
                        intent.putExtra("IMAGE_URL_ACTIVITY", "ReleaseAskingQuestionsActivity");
                        intent.putExtra("data", img_list);
                        context.startActivity(intent);
                    }
                });
            }else{
                // INVISIBLE rather than GONE keeps the slot's space, so the second picture stays
                // in its own place when the first is missing.
                vh.item_layout1.setVisibility(View.INVISIBLE);
                vh.item_imageview1.setClickable(false);
            }
            if(item.getImgtwo().startsWith("http")){
                vh.item_layout2.setVisibility(View.VISIBLE);
                Picasso.with(context).load(item.getImgtwo()==null||"".equals(item.getImgtwo())?"http":item.getImgtwo())
                        .placeholder(R.drawable.activity_gray)
                        .error(R.drawable.activity_gray)
                        .into(vh.item_imageview2);
                vh.item_imageview2.setClickable(true);
                vh.item_imageview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //多图的路径集合
                        ArrayList<String> img_list = new ArrayList<>();
                        // Both pictures are always added here, so position 1 refers to the second
                        // picture, the one tapped.
                        img_list.add(item.getImgone());
                        img_list.add(item.getImgtwo());
                        Intent intent = new Intent(context, LogisticsImgActivity.class);
                        intent.putExtra("position", 1);
                        //标记从哪个Activity跳转过去的
                        intent.putExtra("IMAGE_URL_ACTIVITY", "ReleaseAskingQuestionsActivity");
                        intent.putExtra("data", img_list);
                        context.startActivity(intent);
                    }
                });
            }else{
                vh.item_layout2.setVisibility(View.INVISIBLE);
                vh.item_imageview2.setClickable(false);
            }
        }
        return view;
    }
    /**
     * Caches the row's child views; it is stored as the view tag when the row is first inflated.
     */
    class ViewHolder{
        public ImageView item_head_imageview,item_imageview1,item_imageview2;
        public TextView item_name_textview,item_time_textview,item_content_textview;
        public LinearLayout item_layout;
        public RelativeLayout item_layout1,item_layout2;
    }
}
