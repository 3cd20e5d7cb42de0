package com.mirerio.hei.choice_photo;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;

/**
 * 图片选择器用 Glide 显示图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String imagePath, ImageView imageView) {
        Glide.with(context)
                .load(imagePath)
                .placeholder(R.drawable.activity_gray)
                .centerCrop()
                .into(imageView);
    }
}
