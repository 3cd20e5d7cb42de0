/*
 * Sets up the global Universal Image Loader and holds shared display options. init must run once,
 * before any ImageLoader call. OPTIONS.default_options is built when the interface is first used
 * and can be passed to any display call.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.mirerio.hei.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Image 缓存 工具类
 */
public class ImageCacheUtil {
    /**
     * 初始化全局的图片加载器
     */
    public static void init(Context context) {
        // 创建配置ImageLoaderConfiguration
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2) // 设置线程的优先级
                .denyCacheImageMultipleSizesInMemory() // 应用程序可以在运行过程中需要显示不同大小的同一张图片时，只保持一个副本
                .threadPoolSize(5) // 线程池数目
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5 加密
                .build();
        // ImageLoader is a singleton, so this configuration applies to every later load in the
        // process.
        ImageLoader.getInstance().init(configuration); // 全局初始化此配置
    }

    /**
     * Interface fields are implicitly public static final, so default_options is one shared
     * instance. It decodes to RGB_565, two bytes per pixel instead of four, and shows the same
     * gray drawable while loading, for empty URIs and on failure. It caches both in memory and on
     * disk.
     */
    public interface OPTIONS {
        /********************************* 默认加载品配置 ****************************/
        DisplayImageOptions default_options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showStubImage(R.drawable.activity_gray) //default loading picture
                .showImageForEmptyUri(R.drawable.activity_gray)
                .showImageOnFail(R.drawable.activity_gray) //loading picture in the event of failure
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new BitmapDisplayer() {
                    @Override
                    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                        // Sets the bitmap straight onto the target, with no animation or
                        // transformation.
                        imageAware.setImageBitmap(bitmap);
                    }
                })
                .build();
    }
}
