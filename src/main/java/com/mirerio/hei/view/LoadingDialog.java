package com.mirerio.hei.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的提示框：中间一个帧动画（或转圈）和一行文字，点外面不消失
 */
public class LoadingDialog extends Dialog {
    private ImageView animView;

    public LoadingDialog(Context context) {
        this(context, "正在加载中...", 0);
    }

    /**
     * @param content 提示文字
     * @param animId  帧动画资源（animation-list），0时显示转圈
     */
    public LoadingDialog(Context context, String content, int animId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        int size = (int) (48 * density);
        if (animId != 0) {
            animView = new ImageView(context);
            animView.setBackgroundResource(animId);
            layout.addView(animView, new LinearLayout.LayoutParams(size, size));
        } else {
            layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        }

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setText(content);
        textView.setPadding(0, (int) (8 * density), 0, 0);
        if (content == null || content.length() == 0) {
            textView.setVisibility(View.GONE);
        }
        layout.addView(textView);

        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        if (animView != null) {
            Drawable drawable = animView.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @Override
    public void dismiss() {
        if (animView != null) {
            Drawable drawable = animView.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
        super.dismiss();
    }
}
