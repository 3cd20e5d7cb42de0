package com.mirerio.hei.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板的平台格子：图标（R.id.share_icon，tag 为对应的 SHARE_MEDIA）和名称
 */
public class ShareAdapter extends BaseAdapter {

    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
    private static final String[] NAMES = {"微信好友", "朋友圈"};

    private Context context;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PLATFORMS.length;
    }

    @Override
    public Object getItem(int position) {
        return PLATFORMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        layout.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        icon.setId(R.id.share_icon);
        icon.setImageResource(R.drawable.bank_weixin);
        icon.setTag(PLATFORMS[position]);
        int size = (int) (48 * density);
        layout.addView(icon, new LinearLayout.LayoutParams(size, size));

        TextView name = new TextView(context);
        name.setText(NAMES[position]);
        name.setGravity(Gravity.CENTER);
        layout.addView(name, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
