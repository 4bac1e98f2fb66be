// Stand-in for the Naver Maps SDK (map overlay), which is not served here.
package com.naver.maps.map.overlay;

import com.naver.maps.map.NaverMap;

public abstract class Overlay {
    public interface OnClickListener {
        boolean onClick(Overlay overlay);
    }

    private NaverMap map;
    private OnClickListener onClickListener;

    public void setMap(NaverMap map) {
        if (this.map != null) this.map.attach(this, false);
        this.map = map;
        if (map != null) map.attach(this, true);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    /** Called by MapView when the overlay is tapped (stand-in plumbing); true if the listener took the click. */
    public boolean performClick() {
        return onClickListener != null && onClickListener.onClick(this);
    }
}
