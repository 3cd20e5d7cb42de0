package com.mirerio.hei.zzprotect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts ZhiLiangShoppingMallService on every broadcast it receives, whatever the intent's
 * action is.
 */
public class MonitorReceiver extends BroadcastReceiver {
    private static final String TAG = "MonitorReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The incoming intent is ignored; only the context is used to start the service.
        Intent ii = new Intent(context, ZhiLiangShoppingMallService.class);
        context.startService(ii);
    }
}
