package com.mirerio.hei.crop_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.mirerio.hei.application.EightApplication;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照用的缓存文件、拍照 Intent 和图片解码
 */
public class CropHelper {

    // 外部存储根目录下的缓存文件名
    public static final String CROP_CACHE_FILE_NAME = "crop_cache_file.jpg";

    /**
     * 缓存文件的 Uri：7.0 及以上为 FileProvider 的 content Uri，以下为 file Uri
     */
    public static Uri buildUri() {
        File file = new File(Environment.getExternalStorageDirectory(), CROP_CACHE_FILE_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = EightApplication.getContext();
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 拍照并把照片写到 uri
     */
    public static Intent buildCaptureIntent(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 把 uri 指向的图片解码为 Bitmap，失败时为 null
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除缓存的照片文件
     */
    public static boolean clearCachedCropFile(Uri uri) {
        if (uri == null) {
            return false;
        }
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(Environment.getExternalStorageDirectory(), CROP_CACHE_FILE_NAME);
        return file.exists() && file.delete();
    }
}
