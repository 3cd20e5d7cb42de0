// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served on Maven Central; a map service
// with native libraries): plain stand-in that draws no map.
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay makes an Overlay from. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
