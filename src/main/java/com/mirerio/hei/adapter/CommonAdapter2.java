package com.mirerio.hei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 资讯列表用的通用适配器：每行填充 itemLayoutId 布局，由 convert 绑定数据
 */
public abstract class CommonAdapter2<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    /**
     * @param flag 调用方都传 ""，不影响显示
     */
    public CommonAdapter2(Context context, List<T> mDatas, int itemLayoutId, String flag) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
