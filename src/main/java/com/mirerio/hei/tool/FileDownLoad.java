/*
 * Chooses the local path for a downloaded APK on external storage and records the new version code
 * in a private file. getInstance stores a context and NewVersion in static fields that getFile
 * later reads, so getInstance must run first. The path is the external storage root, then a
 * com.mirerio.hei folder, then the URL's last segment.
 */
package com.mirerio.hei.tool;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.mirerio.hei.data.new_version.NewVersion;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Apk下载工具类
 *
 */
public class FileDownLoad {

    // 用来读取版本号
    private static final String FILENAME = "versionCode_zl_shopp.txt";
    // 文件
    private static File file;
    // 单例模式
    private static FileDownLoad fLoad = null;
    // 方法的参数的上下文
    private static Context con;

    private static NewVersion release;

    /**
     * The constructor writes the static fields itself, so even a direct call replaces the context
     * and release that getFile uses.
     */
    public FileDownLoad(Context context, NewVersion release) {
        FileDownLoad.con=context;
        FileDownLoad.release=release;
    }

    /**
     * @Description 单例生成对象
     * @param context
     * @param release
     * @return FileDownLoad
     */
    public static FileDownLoad getInstance(Context context, NewVersion release) {
        // Only the first call creates the object; later calls return it unchanged and ignore their
        // context and release.
        if (fLoad == null) {
            fLoad = new FileDownLoad(context, release);
        }
        return fLoad;
    }

    /**
     * @Description 根据 URL 返回 Apk 文件，sd卡不可用时返回 null
     * @param url
     * @return File
     */
    public static File getFile(String url) {
        // Takes the text after the last '/', e.g. "a/b/c.apk" gives "c.apk"; a string with no '/'
        // is used whole, since lastIndexOf returns -1.
        String fileName = url.substring(url.lastIndexOf("/")+1);
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            Log.e("apk下载类", "没有sd卡或sd卡出问题");
            return null;
        }
        // 获取外存目录
        file = new File(Environment.getExternalStorageDirectory()+File.separator+"com.mirerio.hei"+File.separator+fileName);
        Log.e("创建内存卡目录", Environment.getExternalStorageDirectory()+File.separator+"com.mirerio.hei"+File.separator+fileName);
        // The parent folders are made first because createNewFile fails when the directory does
        // not exist.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                Log.e("文件出问题:", e.getMessage());
                e.printStackTrace();
            }
        }
        // Runs on every call and replaces FILENAME's content with the new version code. A null
        // release or context throws here, the error is only printed, and the file is still
        // returned.
        try {
            // 以私有模式写入新版本号
            FileOutputStream fos = con.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(release.getEntity().getNewapkcode().getBytes());
            // 关闭文件
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
