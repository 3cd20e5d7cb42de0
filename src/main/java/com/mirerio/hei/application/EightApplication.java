/*
 * Sets up process-wide state when the app starts and stores it in static fields. This state is one
 * preferences file and its editor, one Volley queue, one image loader, several image display
 * option sets and the app context. Other code reads these through the fields or static getters,
 * which stay null until onCreate has run. onCreate then starts the Bugly, Umeng, Baidu location,
 * JPush, xUtils, RongIM and X5 SDKs. attachBaseContext runs before onCreate and installs MultiDex
 * and Tinker.
 */
package com.mirerio.hei.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.mirerio.hei.R;
import com.mirerio.hei.service.LocationService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;

import java.util.List;

import org.xutils.x;

public class EightApplication extends MultiDexApplication {
    /**
     * Set only in onCreate, after Bugly, the preferences, Volley and the image options are set up.
     */
    public static Context context;
    public static RequestQueue queue;
    public static DisplayImageOptions nostra13Options;//找图片
    public static ImageLoader nostra13ImageLoader;//找图片

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public static DisplayImageOptions mineOptions;
    public static DisplayImageOptions professorOptions;
    public static DisplayImageOptions seePhotoOptions; //查看大图
    public static DisplayImageOptions farmerOptions;
   public static DisplayImageOptions roundOptions;


    //百度地图
    public static LocationService locationService;
    /**
     * An instance field, unlike the shared statics, so it is only reachable through the
     * application object.
     */
    public Vibrator mVibrator;

    /**
     * Process-wide mutable values with defaults of an empty string and false; nothing in this
     * class changes them.
     */
    public static String commissionerid = "";
    public static boolean industryInformationFragmentIsVisibleToUser = false;

    /**
     * The constructor runs before attachBaseContext and onCreate, so the WeChat platform keys are
     * registered before any share call.
     */
    public EightApplication() {
     //微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can load before Tinker and the onCreate setup run.
        MultiDex.install(this);

        // 安装tinker
        Beta.installTinker();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 以下两行代码是Bugly SDK初始化的基本配置代码
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        Bugly.setIsDevelopmentDevice(this.getApplicationContext(), true);


        // Mode 0 is Context.MODE_PRIVATE. The single shared editor only saves its changes once a
        // caller commits or applies them.
        sharedPreferences = getSharedPreferences("ZHILIANG_MALL", 0);
        editor = sharedPreferences.edit();
        // Built on the application context, so the queue lives as long as the process and not as
        // long as any one activity.
        queue = Volley.newRequestQueue(getApplicationContext());//获取请求队列
        nostra13ImageLoader = ImageLoader.getInstance();

        // The loader must be initialized before any option set is used to display an image; the
        // default configuration is used.
        nostra13ImageLoader.init(ImageLoaderConfiguration.createDefault(this));//初始化
        //查看大图
        seePhotoOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.activity_gray)
                .showImageForEmptyUri(R.drawable.activity_gray)
                .showImageOnFail(R.drawable.activity_gray)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        //我的咨询头像
        mineOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.online_question_head)
                .showImageForEmptyUri(R.drawable.online_question_head)
                .showImageOnFail(R.drawable.online_question_head)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        //农机教授
        professorOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.color.navpage)
                .showImageForEmptyUri(R.color.navpage)
                .showImageOnFail(R.color.navpage)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        // Same gray placeholders and caching as seePhotoOptions, returned by
        // getNostra13DisplayImageOptions.
        nostra13Options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.activity_gray)
                .showImageForEmptyUri(R.drawable.activity_gray)
                .showImageOnFail(R.drawable.activity_gray)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        //农人
        farmerOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.group_comment_head)
                .showImageForEmptyUri(R.drawable.group_comment_head)
                .showImageOnFail(R.drawable.group_comment_head)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
     // 设置圆角图片
        roundOptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
                .build();


        EightApplication.context = getApplicationContext();


        // 友盟配置
        Config.DEBUG = false;
        UMShareAPI.get(this);

        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);// 统计模式
        MobclickAgent.setCatchUncaughtExceptions(true);

        //百度地图
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(this); //在使用 SDK 各组件之前初始化 context 信息

        /*
         * 设置调试模式，当该值为 true 时，控制台会输出相关日志，方便排查问题。
         * 建议开发者在开发阶段，将该值设置为 true；
         * 建议开发者在release的时候，将该值设置为false。
         */
        JPushInterface.setDebugMode(false);
        // 初始化SDK基本信息
        JPushInterface.init(this);

        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志

           /*
         * 初始化
         */
        RongIM.init(this);

       //初始化x5内核
        QbSdk.initX5Environment(this,null);

    }


    /**
     * Returns null if called before onCreate has assigned the context.
     */
    public static Context getContext() {
        return context;
    }

    public static RequestQueue getVolleyRequestQueue() {
        return queue;
    }

    public static DisplayImageOptions getNostra13DisplayImageOptions() {
        return nostra13Options;
    }

    public static ImageLoader getNostra13ImageLoader() {
        return nostra13ImageLoader;
    }
    public static DisplayImageOptions getSeePhptoDisplayImageOptions(){
        return seePhotoOptions;
    }
    public static DisplayImageOptions getProfessorOptions(){
        return professorOptions;
    }

    public static DisplayImageOptions getMineOptions(){
        return mineOptions;
    }

    /**
     * Returns true only when a running process has this process's pid and a name equal to the
     * package name, which means this is the main process and not a named sub-process. An empty
     * process list gives false.
     */
    private boolean shouldInit() {

        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = getPackageName();

        int myPid = android.os.Process.myPid();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {

            // For example, a process named with the package name plus a ":push" suffix fails the
            // equals test even when its pid matches.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {

                return true;

            }
        }
        return false;

    }


    /**
     * Like the other getters, this returns a field that onCreate sets, so it is null before then.
     */
    public static DisplayImageOptions getFarmerOptions() {
        return farmerOptions;
    }


}
