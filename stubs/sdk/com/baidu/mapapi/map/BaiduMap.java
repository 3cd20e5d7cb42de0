// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served on Maven Central; a map service
// with native libraries): plain stand-in that draws no map.
// BaiduMap keeps the overlays, the shown info window and the map status, so that a test can ask
// for them and tap a marker (performMarkerClick).
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;
    private LatLng center;
    private float zoom = 12f;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<Overlay>(overlays);
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** Taps a marker, as a user would on the map. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        this.infoWindow = infoWindow;
        if (infoWindow.view != null) {
            if (infoWindow.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoWindow.view.getParent()).removeView(infoWindow.view);
            }
            mapView.addView(infoWindow.view);
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }
}
