// Stand-in for the Baidu Location SDK (com.baidu.location, not served on Maven Central; a
// location service with native libraries): plain stand-in.
// start() reports one fix to each registered listener on the main looper: when the system
// property "fake.location" is set ("lat,lng,province,city,addr"), a fix of type
// TypeNetWorkLocation at that place; otherwise a BDLocation of type TypeServerError, the failure
// path. It is reported once per start() (no repeat at the scan span), so the main looper settles.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                if (started && listeners.contains(listener)) {
                    listener.onReceiveLocation(currentLocation());
                }
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        String fake = System.getProperty("fake.location");
        if (fake == null || fake.trim().isEmpty()) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        String[] parts = fake.split(",", 5);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        String province = parts.length > 2 ? parts[2].trim() : "";
        String city = parts.length > 3 ? parts[3].trim() : "";
        String addr = parts.length > 4 ? parts[4].trim() : province + city;
        String country = addr.startsWith("中国") ? "中国" : "";
        location.setAddress(country, province, city, addr);
        location.setLocType(BDLocation.TypeNetWorkLocation);
        return location;
    }
}
