// Stand-in for the AMap SDK (offline map downloads need vendor servers that are not available here).
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Offline maps without the vendor server: a small fixed catalogue of provinces and their cities,
 * grouped as the app shows them (the overview map, the municipalities and Hong Kong/Macao first).
 * A download reports its progress to the listener on the main looper, as the SDK's statuses
 * (LOADING 0..100 %, UNZIP, SUCCESS); its cities are then kept as downloaded while the process runs.
 */
public final class OfflineMapManager {
    private static final int ERROR = -1;
    private static final int LOADING = 0;
    private static final int UNZIP = 1;
    private static final int SUCCESS = 4;
    /** Not downloaded (the SDK's CHECKUPDATES). */
    private static final int NOT_DOWNLOADED = 6;

    private static final String[][] CATALOGUE = {
            {"全国概要图", "全国概要图"},
            {"直辖市", "北京市", "上海市", "天津市", "重庆市"},
            {"港澳", "香港特别行政区", "澳门特别行政区"},
            {"广东省", "广州市", "深圳市", "珠海市"},
            {"浙江省", "杭州市", "宁波市", "温州市"},
            {"四川省", "成都市", "绵阳市"},
    };
    private static final Set<String> downloaded = new HashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        ArrayList<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
        for (String[] row : CATALOGUE) {
            OfflineMapProvince province = new OfflineMapProvince();
            province.setProvinceName(row[0]);
            ArrayList<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
            for (String name : cities(row[0], true)) {
                OfflineMapCity city = new OfflineMapCity();
                city.setCity(name);
                city.setState(downloaded.contains(name) ? SUCCESS : NOT_DOWNLOADED);
                cities.add(city);
            }
            province.setCityList(cities);
            province.setState(downloaded.containsAll(cities(row[0], true)) ? SUCCESS : NOT_DOWNLOADED);
            provinces.add(province);
        }
        return provinces;
    }

    public void downloadByCityName(String name) {
        download(name, cities(name, false));
    }

    public void downloadByProvinceName(String name) {
        download(name, cities(name, true));
    }

    /** The cities of the province so named (or the one city so named). */
    private static List<String> cities(String name, boolean province) {
        for (String[] row : CATALOGUE) {
            List<String> cities = Arrays.asList(row).subList(1, row.length);
            if (province && row[0].equals(name)) {
                return cities;
            }
            if (!province && cities.contains(name)) {
                return Arrays.asList(name);
            }
        }
        return new ArrayList<String>();
    }

    private void download(final String name, final List<String> cities) {
        if (cities.isEmpty()) {
            report(0, ERROR, 0, name);
            return;
        }
        for (int percent = 0; percent <= 100; percent += 25) {
            report(percent, LOADING, percent, name);
        }
        report(125, UNZIP, 100, name);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                downloaded.addAll(cities);
                listener.onDownload(SUCCESS, 100, name);
            }
        }, 150);
    }

    private void report(int delayMs, final int status, final int completeCode, final String name) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onDownload(status, completeCode, name);
            }
        }, delayMs);
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }
}
