package com.mirerio.hei.zzprotect;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 保活服务：由 MonitorReceiver 在收到广播时启动，被系统结束后要求重启。不提供绑定。
 */
public class ZhiLiangShoppingMallService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
