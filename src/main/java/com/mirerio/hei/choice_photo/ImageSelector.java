package com.mirerio.hei.choice_photo;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开图片选择页面；选中的图片路径以 "cropImagePath" 返回到 onActivityResult（请求码为 ImageConfig 的 requestCode）
 */
public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
