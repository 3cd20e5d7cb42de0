/*
 * Gets a location fix from the application-wide LocationService and passes the address, latitude,
 * longitude, province and city to the LocationInformationReturnListener that was set. The fragment
 * listens for fixes while it is started. In onStop it unregisters its BDLocationListener and stops
 * the service. Each usable fix also stops the service, so one fix is delivered per start. If no
 * listener is set when a fix arrives, the result is only logged.
 */
package com.mirerio.hei.fragment_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.service.LocationService;

/*
 * 本fragment主要作用是获取基本的定位信息
 */
@SuppressWarnings("unused")
public class LocationFragment extends Fragment {

    /**
     * Taken from EightApplication in onCreateView. onStart and onStop use it without a null check,
     * so onCreateView must have run first.
     */
    protected LocationService locationService;
    protected LocationClientOption option;
    protected String cityString = "";
    protected String districtAndCounty = "";
    public LocationInformationReturnListener lirListener;

    public void setLocationInformationReturnListener(LocationInformationReturnListener lirListener) {
        this.lirListener = lirListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        locationService = EightApplication.locationService;
        // The listener is registered here and again in onStart, and unregistered in onStop, so a
        // fragment stopped and shown again still receives fixes.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering first keeps the listener from being registered twice after the call in
        // onCreateView.
        locationService.unregisterListener(mListener);
        locationService.registerListener(mListener);
    }

    @Override
    public void onStop() {
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    /**
     * 定位监听
     */
    public BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is reported with the address text "null" and empty strings for the other
            // four values. The next check then skips it.
            if (location == null) {
                Log.e("LocationFragment", "定位信息为null");
                if (lirListener != null) {
                    lirListener.returnInformation("null", "", "", "", "");
                }
            }
            // A server-error fix produces no callback and does not stop the service here, so a
            // later fix can still arrive.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (lirListener != null) {
                    String addrStr = location.getAddrStr();
                    String country = location.getCountry();
                    // The leading country name is cut from the address. With country "CountryX" (8
                    // characters) and address "CountryX Street 5", the address passed on is "
                    // Street 5". A null country cuts nothing. Latitude and longitude are passed as
                    // decimal strings.
                    lirListener.returnInformation(addrStr == null ? "" : addrStr.substring(country == null ? 0 : country.length(), addrStr.length()), "" + location.getLatitude(), "" + location.getLongitude(), location.getProvince(), location.getCity());
                } else {
                    Log.e("LocationFragment", "lirListener空了");
                }
                Log.e("定位地址", "" + location.getAddrStr());
                locationService.stop();     //定位success,则终止本次定位
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /*
     *内部回调接口，用于返回数据
     */
    public interface LocationInformationReturnListener {
        //将获得的定位信息返回
        void returnInformation(String addressDescribe, String lantitude, String longitude, String province, String city);
    }
}
