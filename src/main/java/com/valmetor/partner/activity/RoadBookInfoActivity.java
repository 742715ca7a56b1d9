/*
 * Shows a saved road book. The CycleLine passed in the intent fills the title and distance and
 * decides whether the delete button appears. A detail request for the same id is answered in
 * onResponse, which draws the coordinate list on the map through DevicePresenterImpl. The map view
 * receives the activity's lifecycle calls.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.MoguDialog;

import app.roadbook.LineRequest;
import app.roadbook.ResponseCallback;
import app.callback.DevicePresenterImpl;
import com.valmetor.partner.util.StorageUtil;

/**
 * 路书信息界面
 */
public class RoadBookInfoActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, OnMapLoadedListener {

    CycleLine cycleLine;

    private AMap aMap;
    private MapView mapView;

    @ViewInject(R.id.distance_data_info)
    TextView titleView3;

    @ViewInject(R.id.map_distance_txt)
    TextView distanceView;

    @ViewInject(R.id.iv_delete)
    ImageView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_book_info);
        setTitleResId(R.string.activity_title_rode_book);
        ViewUtils.inject(this);
        initMap(savedInstanceState);
        initData();
    }

    private void initData() {
        cycleLine = (CycleLine) getIntent().getSerializableExtra("CycleLine");
        // The delete button appears only when the line's uid equals the id read from a new
        // UserInfo; a missing CycleLine hides it.
        if (cycleLine != null && cycleLine.getUid().equals((new UserInfo()).getId())) {
            //可以删除
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setImageResource(R.drawable.subliminal_bt_delete);
            deleteButton.setOnClickListener(this);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        if (cycleLine != null) {
            titleView3.setText(cycleLine.getTitle());
            // The distance is truncated to an int and divided by 1000, so 12345.6 gives 12345 and
            // shows as "12.345km".
            distanceView.setText("" + cycleLine.getDistance().intValue() / 1000.0f + "km");
            // The detail request carries only the id of the line passed in.
            CycleLine line = new CycleLine();
            line.setId(cycleLine.getId());
            new LineRequest().getLineDetail(line, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initMap(Bundle savedInstanceState) {
        MapsInitializer.sdcardDir = StorageUtil.getSdcardDir(this);
        mapView = findViewById(R.id.capswiper_map);// 获取地图控件引用
        mapView.onCreate(savedInstanceState);// 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理

        // The map controller is obtained after mapView.onCreate, then told to report when loading
        // finishes.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
    }

    @Override
    public <T> void onResponse(MoguData<T> tMoguData) {
        // A response without data, or without a line list, leaves the map empty and shows no
        // message.
        if (tMoguData.getData() != null) {
            // 此时表示请求成功 显示路径
            CycleLine ll = (CycleLine) tMoguData.getData();
            if (ll.getLineList() != null)
                new DevicePresenterImpl().drawCoordinateRoute(aMap, ll.getLineList());
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Only a confirmation dialog is shown here; the deletion itself is left to
                // DeleteRoadBookListener.
                new MoguDialog(this, getResources().getString(R.string.info_hint_road_book), getResources().getString(R.string.info_contnet_road_book),
                        getResources().getString(R.string.activity_btn_cancel), getResources().getString(R.string.text_delete), new DeleteRoadBookListener(this)).show();
                break;
        }
    }
}
