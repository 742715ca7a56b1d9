/*
 * Base class holding the state for drawing a route on an AMap: start and end points, their
 * markers, and the markers and polylines a subclass adds. A subclass sets map and both points,
 * adds its lines to polylines, then calls addMarkers. zoomToFit fits the camera to the two
 * endpoints, and clear removes every tracked map object. Line colour and end icon depend on
 * MainViewpagerActivity.sActive, read at each call.
 */
package app.map2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {

    private Context context;

    private Bitmap startBitmap, endBitmap;
    private Bitmap pointBitmap, lineBitmap;
    private Bitmap extraBitmap;

    private AssetManager assets;

    protected AMap map; // 路线显示的地图
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();

    public RouteOverlay(Context context) {
        this.context = context;
        assets = this.context.getResources().getAssets();
    }

    /**
     * 去除线路
     */
    public void clear() {
        // The markers are null until addMarkers runs, hence the checks. The lists are not emptied
        // here, so they still hold the removed objects afterwards.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        recycleBitmaps();
    }

    /**
     * Each bitmap is set to null after recycling, so a second call does nothing.
     */
    public void recycleBitmaps() {
        if (startBitmap != null) {
            startBitmap.recycle();
            startBitmap = null;
        }
        if (endBitmap != null) {
            endBitmap.recycle();
            endBitmap = null;
        }
        if (pointBitmap != null) {
            pointBitmap.recycle();
            pointBitmap = null;
        }
        if (lineBitmap != null) {
            lineBitmap.recycle();
            lineBitmap = null;
        }
        if (extraBitmap != null) {
            extraBitmap.recycle();
            extraBitmap = null;
        }
    }

    protected BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.start);
    }

    protected BitmapDescriptor getEndIcon() {
        // Green end icon when sActive is true, red otherwise; the choice is fixed when addMarkers
        // runs and does not follow later changes.
        return MainViewpagerActivity.sActive?BitmapDescriptorFactory.fromResource(R.mipmap.end_green):BitmapDescriptorFactory.fromResource(R.mipmap.end_red);

    }

    protected int getLineColor() {
        // Uses the same switch as the end icon: #28CC00 green when sActive is true, otherwise
        // Color.RED.
        return (MainViewpagerActivity.sActive)?Color.parseColor("#28CC00"):Color.RED;
    }
    /**
     * 添加起点和终点
     */
    protected void addMarkers() {

        // Requires map, startPoint and endPoint to be set first; the titles label the start and
        // end points.
        startMarker = map.addMarker(new MarkerOptions()
                .position(startPoint)
                .icon(getStartIcon()).title("起点"));

        endMarker = map.addMarker(new MarkerOptions()
                .position(endPoint)
                .icon(getEndIcon()).title("终点"));
    }

    public void zoomToFit() {
        // Does nothing until map and both points exist, so calling it before setup has no effect.
        if (startPoint != null && endPoint != null && map != null) {
            LatLngBounds bounds = buildBounds();
            // The 50 is the padding kept between the bounds and the map edges.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Only the two endpoints are included, so step points lying outside that box can fall outside
     * the fitted view.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }
}
