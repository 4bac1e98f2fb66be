// Stand-in for the Naver Maps SDK (map-ready callback), which is not served here.
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
