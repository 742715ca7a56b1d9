// Stand-in for the AMap SDK (location servers are not available here).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * startLocation delivers a fix on the main looper at once and then one each option interval until
 * stopLocation. The position is read at each fix from the system properties "amap.lat"/"amap.lng"
 * (default: central Beijing), so a run can move it between fixes; the speed is the distance from
 * the previous fix over the time between them; the address fields are plain stand-in values.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private AMapLocation last;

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
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    AMapLocation fix = standInFix();
                    long nanos = last == null ? 0 : fix.getElapsedRealtimeNanos() - last.getElapsedRealtimeNanos();
                    if (nanos > 0) {
                        fix.setSpeed(last.distanceTo(fix) * 1e9f / nanos);
                    }
                    last = fix;
                    handler.postDelayed(this, option.getInterval());
                    listener.onLocationChanged(fix);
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
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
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
