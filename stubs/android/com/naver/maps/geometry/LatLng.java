// Stand-in for the Naver Maps SDK (com.naver.maps.geometry.LatLng), which is not served here.
package com.naver.maps.geometry;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
