/*
 * Shows one ride record passed in the intent: totals in four text views and the route on an AMap
 * map. showRecord fills the text from the GPSDataTemp and sends an AmapLbs carrying the record id
 * to uploadLbs. The reply comes back in onLbsUploaded, which keeps the returned AmapLbs and draws
 * its coordinates. The options menu shares the record using its id and that AmapLbs image, or
 * starts a delete through getLbsInfo, and is filled only for the record's owner. The MapView gets
 * each lifecycle call forwarded, as the AMap SDK requires.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.ShareBeans;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ShareUtils;

import app.api.ApiRequests;
import app.api.ApiPresenter;
import app.api.LbsUploadListener;
import app.callback.DevicePresenterImpl;
import app.config.ServerConfig;
import app.map2.OfflineMapStorage;
import com.valmetor.partner.data.DataLoader;

/**
 * 骑行记录信息
 */
public class DriveRecordInfoActivity extends BaseToolbarActivity implements View.OnClickListener,
        AMap.OnMapLoadedListener, LbsUploadListener {

    private MapView mapView;
    private AMap aMap;
    private ApiRequests presenter;
    private GPSDataTemp gpsData;
    /**
     * Starts as the request object holding only the order id; onLbsUploaded replaces it with the
     * returned record, whose image the share action reads.
     */
    private AmapLbs lbsData;
    @BindView(R.id.tv_calorie)
    TextView tv_calorie;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_when)
    TextView tv_when;
    @BindView(R.id.tv_mean_velocity)
    TextView tv_mean_velocity;
    DataLoader appComponent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_record_info);
        ButterKnife.bind(this);
        // The map is set up before showRecord sends its request, so aMap is set before any lbs
        // reply can draw on it.
        initMap(savedInstanceState);
        showRecord();
    }

    /**
     * 数据展示
     */
    private void showRecord() {
        setupToolbar(getString(R.string.ft_own_mgzj));
        gpsData = (GPSDataTemp) getIntent().getSerializableExtra("GpsDataTemp");
        lbsData = new AmapLbs();
        lbsData.setOrderId(gpsData.getId());
        presenter = new ApiPresenter();
        // The answer arrives in onLbsUploaded below.
        presenter.uploadLbs(lbsData, this);
        appComponent = MoGuApplication.getInstance().getSharedHelper();
        if (gpsData != null) {
            tv_calorie.setText(gpsData.getCal() + "");
            tv_distance.setText(gpsData.getKm() + "");
            // Both times are parsed as millisecond strings and turned into seconds. A missing
            // updateTime counts as the start time; parseDouble throws on other non-numeric values.
            double startTime = Double.parseDouble(gpsData.getCreateTime()) / 1000.0;
            double endTime = TextUtils.isEmpty(gpsData.getUpdateTime()) ? startTime : Double.parseDouble(gpsData.getUpdateTime()) / 1000.0;
            double s = endTime - startTime;
            // Example: createTime "1000000" and updateTime "1125000" give 1000 and 1125 seconds, s
            // = 125, shown as 2′5″.
            tv_when.setText((int) (s / 60.0) + "′" + (int) (s % 60.0) + "″");
            tv_mean_velocity.setText(gpsData.getMinSpeed() + "");
        }
        MapsInitializer.sdcardDir = OfflineMapStorage.getOfflineMapDir(DriveRecordInfoActivity.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                ShareBeans shareBeans = new ShareBeans();
                shareBeans.setTitle(getString(R.string.app_name));
                shareBeans.setComment(getString(R.string.app_name));
                // The title link and the url both append the record id to the server's share
                // address.
                shareBeans.setTitleUrl(ServerConfig.shareUrl + gpsData.getId());
                // Empty when no image is known, including before the lbs reply has arrived.
                shareBeans.setImageUrl(TextUtils.isEmpty(lbsData.getImg()) ? "" : lbsData.getImg());
                // This second setComment replaces the app-name comment set two lines above.
                shareBeans.setComment(getString(R.string.mushroom_share));
                shareBeans.setSite(getString(R.string.app_name));
                shareBeans.setVenueName(getString(R.string.mushroom_share));
                shareBeans.setUrl(ServerConfig.shareUrl + gpsData.getId());
                shareBeans.setVenueDescription(getString(R.string.i_am_mushroom_drive_time) + gpsData.getKm() + getString(R.string.come_on_look));
                shareBeans.setText(getString(R.string.i_am_mushroom_drive_time) + gpsData.getKm() + getString(R.string.come_on_look));
                ShareUtils.showShareDialog(this, null, true, shareBeans);
                break;
            case R.id.action_delete:
                //删除线路
                new ApiPresenter().getLbsInfo(gpsData.getId(), new DriveRecordLbsListener(this));
                break;
            default:
        }
        // Handled items still reach super, as do items not listed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // intValue compares the two Integer ids by value, where == on the boxed objects would
        // compare references. Returning true shows the menu even when nothing was inflated.
        if (gpsData.getUserId().intValue() == new UserInfo().getId().intValue()) {//当前用户和发布狂尤其用户一样时候才能删除
            getMenuInflater().inflate(R.menu.drive_recod_menu, menu);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the host's resume, pause, save and destroy calls; each override here
        // forwards one after calling super.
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

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化高德地图
     * 初始化AMap对象
     */
    private void initMap(Bundle savedInstanceState) {
        // Points the AMap SDK at the app's offline map folder before the map view is created.
        MapsInitializer.sdcardDir = OfflineMapStorage.getOfflineMapDir(this);
        mapView = findViewById(R.id.amap_roadbook_info);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onLbsUploaded(MoguData<AmapLbs> mAmapLbs) {
        // A reply without data leaves lbsData and the map unchanged; the route is drawn only when
        // a coordinate list is present.
        if (mAmapLbs.getData() != null) {
            lbsData = mAmapLbs.getData();
            mAmapLbs.getData().getCoordinateList();
            if (null != mAmapLbs.getData().getCoordinateList()) {
                new DevicePresenterImpl().drawCoordinateRoute(aMap, mAmapLbs.getData().getCoordinateList());
            }
        }
    }

}
