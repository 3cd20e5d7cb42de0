package com.mirerio.hei.zxing;

import android.graphics.Bitmap;

/**
 * 解码图像传递类
 */
public class TransData {
    /**
     * Static holder for a decoded bitmap shared between classes; it stays set until someone clears
     * it.
     */
    public static Bitmap bitmap = null;
}
