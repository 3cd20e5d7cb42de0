/*
 * Downloads an APK on a background thread when started with an "apkAddress" URL and an "apkCode"
 * NewVersion extra, writing it to the file FileDownLoad picks on external storage. While bytes
 * arrive it broadcasts the percent done under the action "progress". It ends with a progress of -1
 * after success and after any exception alike, then stops itself. On success it hands the file to
 * the static InstallAPK callback, which must be set through setInstallAPK before the download
 * completes.
 */
package com.mirerio.hei.tool;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.mirerio.hei.data.new_version.NewVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description 下载 APK 文件的服务
 */
public class DownLoadAPKService extends Service {

    private String apkURL;

    private NewVersion release;

    /**
     * Static, so it is shared across service instances; it is set by setInstallAPK and read only
     * at the end of download.
     */
    private static InstallAPK installAPK;
    public static final String FILENAME = "versionCode_zl_shopp.txt";// 用来读取版本号
    public static File file;

    public static void setInstallAPK(InstallAPK p) {
        installAPK = p;
    }

    /**
     * A null intent starts no download. Each start with an intent spawns its own thread, and all
     * such threads read the same apkURL and release fields.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            apkURL = intent.getStringExtra("apkAddress").trim();
            release = (NewVersion) intent.getSerializableExtra("apkCode");
                new Thread() {
                    public void run() {
                        Log.e("开启线程,下载安装包", "5");
                        DownLoadAPKService.this.download();
                    }
                }.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void onCreate() {
        super.onCreate();

    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * @Description Apk 下载，并广播进度
     */
    public void download() {
        // 准备要发送广播的 Intent
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("progress");
        try {
            // URL 链接
            URL url = new URL(apkURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // 取到文件大小
            long fileSize = connection.getContentLength();
            // getContentLength gives -1 when the server sends no length; the method then returns
            // before any file is opened and without broadcasting.
            if(fileSize == -1){
                return;
            }
            long temp = 0;
            int size;
            // 缓存
            byte[] buf = new byte[1024];
            InputStream is = connection.getInputStream();
            // Must run before getFile, because getFile writes the version code using the context
            // and release that getInstance stores.
            FileDownLoad.getInstance(DownLoadAPKService.this, release);
            File file = FileDownLoad.getFile(apkURL);
            OutputStream os = new FileOutputStream(file);
            // 写入到文件中
            while ((size = is.read(buf)) != -1) {
                os.write(buf, 0, size);
                // temp counts the bytes written so far. For example, with fileSize 2048, after the
                // first 1024-byte read the broadcast carries 1024*100/2048 = 50.
                temp += size;
                // 计算进度
                intentBroadcast.putExtra("progress", (int) ((temp * 100) / fileSize));
                // 发广播通知进度
                sendBroadcast(intentBroadcast);
            }
            // The -1 is stored before install runs but is broadcast after it, so receivers learn
            // of the end only once the callback returns. A null callback throws here and lands in
            // the catch, which sends the same -1.
            intentBroadcast.putExtra("progress", -1);
            // 启动安装
            installAPK.install(FileDownLoad.getFile(apkURL));
            // 下载完成，进度 -1 表示结束
            sendBroadcast(intentBroadcast);
            // 停止服务
            stopSelf();
        } catch (Exception e) {
            Log.e("异常信息", String.valueOf(e.getMessage()), e);
            // 下载失败，同样以进度 -1 通知结束
            intentBroadcast.putExtra("progress", -1);
            sendBroadcast(intentBroadcast);
            // 停止服务
            stopSelf();
        }
    }

    /**
     * @Description 安装的回调
     */
    public interface InstallAPK {
        void install(File file);
    }


    /**
     * 在sd卡上创建下载文件，sd卡不可用时返回 null
     */
    public File getNewFile(String s){
        // Builds the same path as FileDownLoad.getFile, but with this service as context, and
        // keeps it in the static file field. It also writes release's new version code to the
        // private file FILENAME, so release must already be set by onStartCommand; otherwise the
        // write fails inside the try and the error is only printed.
        String fileName = s.substring(s.lastIndexOf("/")+1);
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState() .equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            return null;
        }
        //获取外存目录
        file = new File(Environment.getExternalStorageDirectory()+File.separator+"com.mirerio.hei"+File.separator+fileName);
        Log.e("创建内存卡目录的方法", File.separator+"com.mirerio.hei"+File.separator+fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // 以私有模式写入新版本号
                FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
                fos.write(release.getEntity().getNewapkcode().getBytes());
                // 关闭文件
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        return file;
    }
}
