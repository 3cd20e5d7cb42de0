package com.mirerio.hei.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：把图片按比例缩小后以 JPEG 存到缓存目录，返回新文件
 */
public class BitmapUtil {

    // 不指定尺寸时，长边不超过的像素
    private static final int MAX_SIDE = 1280;
    private static final int DEFAULT_QUALITY = 80;

    public static File creatFile(Context context, String path) {
        return creatFile(context, path, DEFAULT_QUALITY);
    }

    /**
     * @param quality JPEG 压缩质量 0-100
     */
    public static File creatFile(Context context, String path, int quality) {
        return compress(context, path, MAX_SIDE, MAX_SIDE, quality);
    }

    /**
     * 缩小到不小于 reqWidth x reqHeight 的最小 2 的幂倍，返回压缩后的文件路径
     */
    public static String creatFile(Context context, String path, int reqWidth, int reqHeight) {
        return compress(context, path, reqWidth, reqHeight, DEFAULT_QUALITY).getPath();
    }

    private static File compress(Context context, String path, int reqWidth, int reqHeight, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {// 不是可解码的图片：原文件不变
            return new File(path);
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
