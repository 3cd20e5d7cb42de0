// Stand-in for the Baidu Location SDK (com.baidu.location, not served on Maven Central; a
// location service with native libraries): plain stand-in.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
