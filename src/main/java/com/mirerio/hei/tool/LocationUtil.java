/*
 * Asks the shared Baidu LocationService held by EightApplication for one location fix and passes
 * it to a Handler as the Message obj. Each call stops the service, registers a new listener and
 * starts it again. The listener removes itself and stops the service once a usable fix arrives.
 */
package com.mirerio.hei.tool;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.service.LocationService;

public class LocationUtil {

    // 定位的服务
    private static LocationService locationService;

    // 获取百度的定位的工具方法，定位结果通过 handler 返回
    public static void getBaiDuLocation(final Handler handler) {
        BDLocationListener mListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if(location==null){
                    Log.e("LocationFragment","定位信息为null");
                }
                // A null location or a server error leaves the listener registered and the service
                // running, so a later result can still be delivered.
                if (location != null
                        && location.getLocType() != BDLocation.TypeServerError) {
                    // 注销监听接口
                    locationService.unregisterListener(this);
                    // 停止百度地图定位服务
                    locationService.stop();
                    // 更新
                    Message msg = Message.obtain();
                    msg.obj = location;
                    // The message keeps the default what of 0; handlers tell it apart only by the
                    // BDLocation in obj.
                    handler.sendMessage(msg);

                }

            }

            @Override
            public void onConnectHotSpotMessage(String arg0, int arg1) {

            }
        };
        // When the application holds no service, nothing is started and the handler never gets a
        // message.
        locationService = EightApplication.locationService;
        if (locationService != null) {
            // 设置百度地图的客户端
            locationService.unregisterListener(mListener); // 注销掉监听
            locationService.stop(); // 停止定位服务
            locationService.registerListener(mListener); // 注册监听
            /*
             * 注册定位服务，定位请求发送成功后通过注册listener返回定位结果
             */
            locationService.setLocationOption(locationService
                    .getDefaultLocationClientOption());
            locationService.start(); // 开始定位
        }
    }
}
