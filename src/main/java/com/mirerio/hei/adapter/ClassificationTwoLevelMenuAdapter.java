/*
 * Lists second-level categories by classname and colours the row at mPosition with red text on a
 * grey background, leaving the other rows black on white.
 */
package com.mirerio.hei.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.classification.Data;

import java.util.List;

public class ClassificationTwoLevelMenuAdapter extends BaseAdapter{

    private Context context;
    private List<Data> twoMenus;
    /**
     * Set directly by the caller with no redraw of its own, so a change shows only after the list
     * refreshes. It starts at 0, so the first row is highlighted until changed.
     */
    public int mPosition;

    public ClassificationTwoLevelMenuAdapter(Context context, List<Data> twoMenus) {
        this.context = context;
        this.twoMenus = twoMenus;
    }


    private List<String> strings;
    public void refresh(List<String> list){
        this.strings= list;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return twoMenus.size();
    }

    @Override
    public Object getItem(int i) {
        return twoMenus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no colour from
        // an earlier position can carry over.
        View inflate = LayoutInflater.from(context).inflate(R.layout.classification_listview_item, null);

        TextView classification_title = (TextView) inflate.findViewById(R.id.classification_title);
        classification_title.setText(twoMenus.get(position).getClassname());
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.classification_bg);
        // With mPosition 2, row 2 gets red text on the grey background and rows 0, 1 and 3 get
        // black text on white.
        if (position == mPosition){
            classification_title.setTextColor(Color.parseColor("#ff2150"));
            linearLayout.setBackgroundColor(Color.parseColor("#F5F5F7"));
        }else {
            classification_title.setTextColor(Color.parseColor("#000000"));
            linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        return inflate;
    }
}
