/*
 * Writes messages to Logcat at error level and splits long text into numbered pieces of about 3500
 * characters, since Logcat cuts very long single entries.
 */
package com.mirerio.hei.tool;

import android.util.Log;

/**
 * @Description 打印 LOG 的工具类
 */
public class LogUtil {

    private static String TAG;

    /**
     * @Description 分段打印长日志,指定 tag
     * @param tag
     * @param msg
     */
    public static void log(String tag, String msg) {
        // Example with 8000 characters: i=0 logs "tag 1" with substring(0, 3501), i=3500 logs "tag
        // 2" with substring(3500, 7001), and at i=7000 no full piece is left, so "tag 3" gets the
        // last 1000 characters.
        int p = 3500;
        if (msg.length() > p) {
            for (int i = 0; i < msg.length(); i += p) {
                if (i + p < msg.length()) {
                    Log.e(tag + " " + (i / p + 1), msg.substring(i, i + p + 1));
                } else {
                    Log.e(tag + " " + (i / p + 1), msg.substring(i, msg.length()));
                }
            }
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * @Description 分段打印长日志,使用默认 tag
     * @param msg
     */
    public static void log(String msg) {
        // Same splitting as the tagged form, but every piece is logged under the static TAG field.
        int p = 3500;
        if (msg.length() > p) {
            for (int i = 0; i < msg.length(); i += p) {
                if (i + p < msg.length()) {
                    Log.e(TAG + " " + (i / p + 1), msg.substring(i, i + p + 1));
                } else {
                    Log.e(TAG + " " + (i / p + 1), msg.substring(i, msg.length()));
                }
            }
        } else {
            Log.e(TAG, msg);
        }
    }
}
