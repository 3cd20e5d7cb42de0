package com.mirerio.hei.crop_activity;

import android.net.Uri;

/**
 * 拍照/裁剪的参数：uri 为相机写入照片的位置（外部存储下的 CropHelper.CROP_CACHE_FILE_NAME）
 */
public class CropParams {

    public Uri uri;

    public CropParams() {
        uri = CropHelper.buildUri();
    }

    public Uri getUrl() {
        return uri;
    }
}
