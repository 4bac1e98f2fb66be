// Stand-in for the Naver Maps SDK map view, which is not served here (and needs a Naver client id).
// A plain map area: no tiles, it keeps its NaverMap's camera and markers, draws each marker where the
// camera puts it (Web Mercator) and hands a tap on a marker to that marker's click listener.
package com.naver.maps.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.overlay.Overlay;

public class MapView extends FrameLayout {
    private final NaverMap map = new NaverMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
    }

    /** The map is ready once the view runs its first posted work (after it is attached). */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    // Lifecycle calls the host forwards; the plain map holds nothing that needs them.
    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onLowMemory() { }

    private PointF toScreen(LatLng p) {
        float d = getResources().getDisplayMetrics().density;
        double world = 256 * Math.pow(2, map.zoom) * d;
        double dx = (p.longitude - map.target.longitude) / 360 * world;
        double dy = (mercatorY(map.target.latitude) - mercatorY(p.latitude)) * world;
        return new PointF((float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy));
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** Where the marker's pin and caption are drawn, in view pixels: the area a tap selects it in. */
    private RectF bounds(Marker m) {
        float d = getResources().getDisplayMetrics().density;
        PointF p = toScreen(m.getPosition());
        paint.setTextSize(m.getCaptionTextSize() * d);
        float half = Math.max(m.getWidth() * d, paint.measureText(m.getCaptionText())) / 2;
        RectF r = new RectF(p.x - half, p.y - m.getHeight() * d, p.x + half, p.y + paint.getFontSpacing());
        r.union(p.x - 24 * d, p.y - 24 * d); // at least a 48dp touch target around the marker's point
        r.union(p.x + 24 * d, p.y + 24 * d);
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        for (Overlay o : map.overlays) {
            if (!(o instanceof Marker) || ((Marker) o).getPosition() == null) continue;
            Marker m = (Marker) o;
            PointF p = toScreen(m.getPosition());
            if (m.getWidth() > 0 && m.getHeight() > 0) {
                paint.setColor(Color.rgb(0x03, 0xC7, 0x5A));
                float r = m.getWidth() * d / 2;
                canvas.drawCircle(p.x, p.y - m.getHeight() * d + r, r, paint);
            }
            paint.setColor(Color.BLACK);
            paint.setTextSize(m.getCaptionTextSize() * d);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(m.getCaptionText(), p.x, p.y + paint.getTextSize(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // The topmost (last added) marker under the tap gets the click.
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay o = map.overlays.get(i);
                if (o instanceof Marker && ((Marker) o).getPosition() != null
                        && bounds((Marker) o).contains(event.getX(), event.getY())) {
                    o.performClick();
                    break;
                }
            }
        }
        return true;
    }
}
