// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served on Maven Central; a map service
// with native libraries): plain stand-in that draws no map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
