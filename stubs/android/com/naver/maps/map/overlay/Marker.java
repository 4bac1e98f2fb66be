// Stand-in for the Naver Maps SDK (marker with caption), which is not served here.
// It records what is set; MapView draws it as a pin (unless sized 0) with its caption, and passes taps to it.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    private int width = 25, height = 35; // dp
    private float captionTextSize = 12; // dp
    private String captionText = "";
    // Recorded only: the plain map has no symbols to hide and draws the caption on one line.
    private boolean hideCollidedSymbols;
    private int captionRequestedWidth;

    public void setPosition(LatLng position) { this.position = position; }
    public LatLng getPosition() { return position; }
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }
    public void setHeight(int height) { this.height = height; }
    public int getHeight() { return height; }
    public void setCaptionTextSize(float size) { captionTextSize = size; }
    public float getCaptionTextSize() { return captionTextSize; }
    public void setCaptionText(String text) { captionText = text == null ? "" : text; }
    public String getCaptionText() { return captionText; }
    public void setHideCollidedSymbols(boolean hide) { hideCollidedSymbols = hide; }
    public void setCaptionRequestedWidth(int width) { captionRequestedWidth = width; }
}
