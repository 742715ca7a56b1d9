/*
 * Lists offline map data by province in an expandable list and starts a download when a row is
 * tapped. initData copies the OfflineMapManager provinces into cityMap keyed by group index,
 * adding a leading whole-province row to every group after the first three. onChildClick records
 * the tapped group and child and starts a province or city download. onDownload then writes the
 * reported state back onto the rows through updateDownloadState and redraws the list, so the
 * recorded indices link a tap to later download events.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.valmetor.partner.R;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.StorageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GPSAMapDownloadActivity extends BaseActivity implements
        OfflineMapManager.OfflineMapDownloadListener, ExpandableListView.OnChildClickListener {

    List<OfflineMapProvince> provinces = new ArrayList<OfflineMapProvince>();
    /**
     * Rows for each group, keyed by the boxed int group index; get with an int group position
     * boxes it to an equal Integer, so lookups match.
     */
    HashMap<Object, List<OfflineMapCity>> cityMap = new HashMap<Object, List<OfflineMapCity>>();
    boolean[] expandedFlags;
    private MapView mapView;
    /**
     * Group and child of the last tapped row; download events are applied to this row, not looked
     * up from downName.
     */
    int groupIndex;
    int childIndex;
    int completeCode;
    String cityName;
    private boolean pendingFlag = false;
    private OfflineMapManager offlineMapManager;
    ExpandableListAdapter downloadAdapter = new CityExpandableAdapter(GPSAMapDownloadActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device);
        setTitleResId(R.string.offline_gd_map_manage);
        MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);
        initData();
    }

    private void initData() {
        offlineMapManager = new OfflineMapManager(this, this);
        provinces.addAll(offlineMapManager.getOfflineMapProvinceList());
        for (int i = 0; i < provinces.size(); i++) {
            List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
            // Groups 0 to 2 get only their own city list, while from index 3 onward row 0 is a
            // built row carrying the province name and state.
            if (i > 2) { // a province's first row stands for the whole province
                OfflineMapCity whole = new OfflineMapCity();
                whole.setCity(provinces.get(i).getProvinceName());
                whole.setState(provinces.get(i).getState());
                cities.add(whole);
            }
            cities.addAll(provinces.get(i).getCityList());
            cityMap.put(i, cities);
        }
        ExpandableListView listView = findViewById(R.id.offline_map_list);
        listView.setAdapter(downloadAdapter);
        listView.setOnChildClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        groupIndex = groupPosition;
        childIndex = childPosition;
        cityName = cityMap.get(groupPosition).get(childPosition).getCity();
        // Only a built row (group above 2, child 0) downloads a whole province, for example group
        // 5 child 0 calls downloadByProvinceName; every other row downloads by city name.
        if (groupPosition > 2 && childPosition == 0) {
            offlineMapManager.downloadByProvinceName(cityName);
        } else {
            offlineMapManager.downloadByCityName(cityName);
        }
        return true;
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        //下载监听回调，当下载状态发生改变时回来
        LogUtil.logDebug("====amapdownload===onDownload==status=" + status + "==downName===" + downName + "====completeCode=====" + completeCode);
        // Status 0 only records the completion code, status 1 records it and sets state 1 on the
        // rows, and status 4 sets state 4; any other status changes nothing but the list is still
        // redrawn.
        switch (status) {
            case 0:
                this.completeCode = completeCode;
                break;
            case 1:
                this.completeCode = completeCode;
                updateDownloadState(1);
                break;
            case 4:
                updateDownloadState(4);
                break;

            default:
                break;
        }

        ((BaseExpandableListAdapter) downloadAdapter).notifyDataSetChanged();
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        //检查更新监听回调，当检查更新完成后调用
    }

    @Override
    public void onRemove(boolean status, String name, String describe) {
        //删除监听回调，当删除完成后
    }

    private void updateDownloadState(int state) {

        // In groups 0 to 2 only the tapped row changes; in later groups a tap on row 0 updates
        // every row of that province, and any other row updates alone.
        if (groupIndex == 0 || groupIndex == 1 || groupIndex == 2) {
            this.cityMap.get(groupIndex).get(childIndex).setState(state);

        } else if (this.childIndex == 0) {
            for (int i = 0; i < this.cityMap.get(groupIndex).size(); i++) {
                this.cityMap.get(groupIndex).get(i).setState(state);
            }
        } else {
            this.cityMap.get(groupIndex).get(this.childIndex).setState(state);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

}
