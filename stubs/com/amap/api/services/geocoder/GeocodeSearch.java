// Stand-in for the AMap SDK (search servers are not available here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Reverse geocoding without the vendor server: the "address" is the query point written as
 * "lat,lng". The result comes on the main looper with code 0, the success code of the SDK
 * generation this app was written for (it checks rCode == 0).
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                LatLonPoint p = query.getPoint();
                String text = String.format(Locale.US, "%.6f,%.6f", p.getLatitude(), p.getLongitude());
                target.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(text)), 0);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
