// Stand-in for the AMap SDK (location servers are not available here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each startLocation delivers one fix on the main looper. The position comes from the system
 * properties "amap.lat"/"amap.lng" (default: central Beijing); the address fields are plain
 * stand-in values.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(standInFix());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation standInFix() {
        double lat = Double.parseDouble(System.getProperty("amap.lat", "39.9087"));
        double lng = Double.parseDouble(System.getProperty("amap.lng", "116.3975"));
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        fix.setErrorCode(0);
        fix.setProvince("Beijing");
        fix.setCity("Beijing");
        fix.setDistrict("Dongcheng");
        fix.setAdCode("110101");
        fix.setAddress("Stand-in address " + lat + "," + lng);
        fix.setLocationDetail("stand-in fix");
        return fix;
    }
}
