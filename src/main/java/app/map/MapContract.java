/*
 * Declares the callback and map-control contracts that a map screen and its data layer code
 * against, with no behaviour of its own. DataCallback carries two kinds of result, a general
 * payload and a location payload. MapOperations groups the drawing, camera, bitmap and messaging
 * calls that a map view must offer.
 */
package app.map;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

public interface MapContract {

    interface DataCallback {
        void onResult(MoguData<Object> result);

        void onLocation(MoguData<AmapLbs> result);
    }

    interface MapOperations {

        void setEnabled(boolean enable);

        void setMapType(int type);

        void clear();

        void setDelay(long time);

        Bitmap getBitmap();

        Polyline addPolyline(PolylineOptions options);

        Marker addMarker(LatLng position, String content, int res);

        void removePolyline(Polyline polyline);

        void setZoom(double zoom);

        void moveCenter(LatLng latLng);

        void animateCamera(CameraUpdate update, AMap.CancelableCallback callback);

        void recycle();

        void showMessage(String message);

        void showTip(String tip);
    }

}
