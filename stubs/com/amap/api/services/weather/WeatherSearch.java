// Stand-in for the AMap SDK (weather server is not available here).
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Live weather without the vendor server: the query's city with fixed stand-in readings
 * ("晴 (stand-in)", 20 degrees). Delivered on the main looper with code 0, the success code of
 * the SDK generation this app was written for (it checks rCode == 0).
 */
public class WeatherSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        final OnWeatherSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null || q == null) return;
                LocalWeatherLive live = new LocalWeatherLive(q.getCity(), "晴 (stand-in)", "20",
                        "北 (stand-in)", "≤3", "40");
                target.onWeatherLiveSearched(new LocalWeatherLiveResult(q, live), 0);
            }
        });
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
