package com.mirerio.hei.crop_activity;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 拍照/裁剪的参数：uri 为相机写入照片的位置（外部存储下的 CropHelper.CROP_CACHE_FILE_NAME）
 */
public class CropParams {

    public Uri uri;

    public CropParams() {
        uri = CropHelper.buildUri();
    }

    // 照片文件本身的 file Uri（uri 在 7.0 及以上是 content Uri，其 path 不是文件路径）
    public Uri getUrl() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CropHelper.CROP_CACHE_FILE_NAME));
    }
}
