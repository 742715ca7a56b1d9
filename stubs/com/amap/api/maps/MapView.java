// Stand-in for the AMap SDK (map renderer and vendor servers are not available here).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * A plain view over one AMap: no tiles, just a pale background with the app's lines, circles,
 * markers and the my-location dot drawn in Web Mercator around the camera. A tap becomes a
 * marker click or a map click.
 */
public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, new AMap());
    }

    MapView(Context context, AttributeSet attrs, AMap map) {
        super(context, attrs);
        this.map = map;
        map.view = this;
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here; in the SDK the activity must forward them so the map
     * can create, render, pause and save its state.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only drops pending callbacks of the map's handler; the SDK's onDestroy releases the map's
     * rendering resources.
     */
    public void onDestroy() {
        map.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMap(canvas, getWidth(), getHeight());
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.camera.zoom) * getResources().getDisplayMetrics().density;
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    float screenX(LatLng p, int w) {
        return (float) (w / 2.0 + (mercX(p.longitude) - mercX(map.camera.target.longitude)) * worldSize());
    }

    float screenY(LatLng p, int h) {
        return (float) (h / 2.0 + (mercY(p.latitude) - mercY(map.camera.target.latitude)) * worldSize());
    }

    LatLng toLatLng(float x, float y) {
        double mx = mercX(map.camera.target.longitude) + (x - getWidth() / 2.0) / worldSize();
        double my = mercY(map.camera.target.latitude) + (y - getHeight() / 2.0) / worldSize();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }

    void drawMap(Canvas canvas, int w, int h) {
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE3));
        paint.setStyle(Paint.Style.STROKE);
        for (Circle c : map.circles) {
            LatLng center = c.getCenter();
            if (center == null) continue;
            double metresPerPx = 40075016.686 * Math.cos(Math.toRadians(center.latitude)) / worldSize();
            paint.setColor(Color.argb(0x88, 0x33, 0x66, 0xCC));
            paint.setStrokeWidth(3);
            canvas.drawCircle(screenX(center, w), screenY(center, h), (float) (c.getRadius() / metresPerPx), paint);
        }
        for (Polyline line : map.polylines) {
            Path path = new Path();
            boolean first = true;
            for (LatLng p : line.getPoints()) {
                if (first) path.moveTo(screenX(p, w), screenY(p, h));
                else path.lineTo(screenX(p, w), screenY(p, h));
                first = false;
            }
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) {
            if (m.getPosition() == null) continue;
            float x = screenX(m.getPosition(), w), y = screenY(m.getPosition(), h);
            BitmapDescriptor icon = m.getOptions().getIcon();
            Bitmap b = icon != null ? icon.getBitmap() : null;
            if (b != null && !b.isRecycled()) {
                canvas.drawBitmap(b, x - b.getWidth() * m.getOptions().getAnchorU(), y - b.getHeight() * m.getOptions().getAnchorV(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 12, paint);
            }
        }
        for (Marker m : map.markers) {
            RectF box = infoWindowBox(m, w, h);
            if (box == null) continue;
            paint.setColor(Color.WHITE);
            canvas.drawRect(box, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(m.getTitle(), box.left + 12, box.bottom - 16, paint);
        }
        Location me = map.myLocation;
        if (me != null) {
            LatLng p = new LatLng(me.getLatitude(), me.getLongitude());
            paint.setColor(Color.rgb(0x22, 0x77, 0xEE));
            canvas.drawCircle(screenX(p, w), screenY(p, h), 14, paint);
        }
    }

    /** Where an open info window (the marker's title in a white box) sits above its marker. */
    private RectF infoWindowBox(Marker m, int w, int h) {
        if (!m.isInfoWindowShown() || m.getPosition() == null || m.getTitle() == null) return null;
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        float x = screenX(m.getPosition(), w), y = screenY(m.getPosition(), h);
        BitmapDescriptor icon = m.getOptions().getIcon();
        float top = icon != null && icon.getBitmap() != null ? y - icon.getHeight() * m.getOptions().getAnchorV() : y - 12;
        float half = paint.measureText(m.getTitle()) / 2 + 12;
        float height = paint.getTextSize() + 32;
        return new RectF(x - half, top - height, x + half, top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            RectF box = infoWindowBox(m, getWidth(), getHeight());
            if (box != null && box.contains(event.getX(), event.getY())) {
                map.performInfoWindowClick(m);
                return true;
            }
        }
        float touchSlop = 24 * getResources().getDisplayMetrics().density;
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            if (m.getPosition() == null) continue;
            float x = screenX(m.getPosition(), getWidth()), y = screenY(m.getPosition(), getHeight());
            BitmapDescriptor icon = m.getOptions().getIcon();
            RectF hit = icon != null && icon.getBitmap() != null
                    ? new RectF(x - icon.getWidth() * m.getOptions().getAnchorU(), y - icon.getHeight() * m.getOptions().getAnchorV(),
                            x + icon.getWidth() * (1 - m.getOptions().getAnchorU()), y + icon.getHeight() * (1 - m.getOptions().getAnchorV()))
                    : new RectF(x - touchSlop, y - touchSlop, x + touchSlop, y + touchSlop);
            if (hit.contains(event.getX(), event.getY())) {
                map.performMarkerClick(m);
                return true;
            }
        }
        map.performMapClick(toLatLng(event.getX(), event.getY()));
        return true;
    }
}
