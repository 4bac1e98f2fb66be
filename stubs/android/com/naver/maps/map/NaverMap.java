// Stand-in for the Naver Maps SDK (the map of a MapView), which is not served here.
// It records the camera (target, zoom) and the overlays put on it; its MapView draws them.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class NaverMap {
    private final MapView mapView;
    LatLng target = new LatLng(37.5666102, 126.9783881);
    double zoom = 11;
    final List<Overlay> overlays = new ArrayList<>();

    NaverMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        mapView.invalidate();
    }

    /** Called by Overlay.setMap (stand-in plumbing). */
    public void attach(Overlay overlay, boolean add) {
        overlays.remove(overlay);
        if (add) overlays.add(overlay);
        mapView.invalidate();
    }
}
