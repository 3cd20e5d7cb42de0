// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served on Maven Central; a map service
// with native libraries): plain stand-in that draws no map.
package com.baidu.mapapi.map;

/** Something drawn on the map. */
public class Overlay {
    int zIndex;

    Overlay() {
    }
}
