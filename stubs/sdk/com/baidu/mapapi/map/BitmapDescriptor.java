// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served on Maven Central; a map service
// with native libraries): plain stand-in that draws no map.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker picture. */
public class BitmapDescriptor {
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
