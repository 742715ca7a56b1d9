/*
 * Shows one device's protection switch, battery level and connection state, kept current through a
 * bound MoguService. onActivityCreated calls initViews, which wires click listeners on views found
 * through the activity, binds the service, registers a refresh broadcast receiver and sets up the
 * pull-to-refresh header. When the service connects, it makes this fragment its DataCallback,
 * triggers an auto refresh and polls while the fragment is resumed. Each onData result replaces
 * device, asks the DeviceController to query it and updates the labels. Toggling protection shows
 * a spinner through setLoading, which a 30-second timeout task can end if no callback does.
 */
package com.valmetor.partner.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import in.srain.cube.views.ptr.header.MaterialHeader;

import com.valmetor.partner.util.DensityUtil;

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.config.ServerConfig;

import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.HelpExplainActivity;
import com.valmetor.partner.activity.WarnPhoneSettingActivity;
import com.valmetor.partner.adapter.DeviceInfoActivity;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.NotificationHelper;
import com.valmetor.partner.util.ToastUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Device33Fragment extends MGFragment implements View.OnClickListener, MoguService.DataCallback {
    Device device;
    /**
     * Created on the constructing thread's looper and used only to post and cancel
     * timeoutRunnable.
     */
    Handler handler = new Handler();
    Activity activity;
    NotificationHelper toastHelper;
    private DeviceController deviceApi;
    /**
     * Decides in onClick whether a tap opens or closes the alarm, and gates the open image in
     * updateSwitch.
     */
    boolean protectionOn;
    /**
     * Stays null until DeviceServiceConnection runs, so onResume and onPause check it before
     * polling.
     */
    MoguService moguService;
    @BindView(R.id.m2_opengson_iv)
    ImageView m2_opengson_iv;
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;
    @BindView(R.id.ll_m2_device_connected_faild)
     LinearLayout at_m2_device_connected_faild;
    @BindView(R.id.ll_m2_device_connected_succ)
    LinearLayout at_m2_device_connected_succ;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.m2_track_rl)
    RelativeLayout m2_track_rl;
    @BindView(R.id.m2_progress_pb)
    ImageView m2_progress_pb;
    Animation progressAnimation;
    LinearInterpolator interpolator;
    private RefreshDeviceReceiver refreshReceiver;
    private ServiceConnection serviceConnection;
    private String rechargeUrl = "file:///android_asset/sim_recharge.html";
    private String urlExtraKey = "url";
    int defaultCode = 123;

    /**
     * 30 * 1000 = 30000 ms before the pending timeout task runs.
     */
    private int progressTimeoutMs = 30 * 1000;
    /**
     * The same instance is both posted and removed, so removeCallbacks in setLoading cancels
     * exactly this pending timeout.
     */
    Runnable timeoutRunnable = new Device33HideProgressTask(this);

    /**
     * Stores the two strings as arguments under the keys param1 and param2.
     */
    public static Device33Fragment newInstance(String param1, String param2) {
        Device33Fragment fragment = new Device33Fragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initViews needs both the activity from onAttach and the fields bound in
     * MGFragment.onViewCreated, and both are set before this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is not attached here; MGFragment binds the annotated fields to it in
        // onViewCreated.
        View view = inflater.inflate(R.layout.activity_m3__setting, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    /**
     * Showing or hiding a fragment through a transaction does not pause it, so polling is stopped
     * and restarted by calling the pause and resume paths directly.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service may not be connected yet on the first resume; in that case the connection
        // callback starts polling itself.
        if (moguService !=null) {
            moguService.startPolling();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("Device316FragmentAfter5000:onPause");
        if (moguService !=null) {
            moguService.stopPolling();
        }
    }
    @Override
    public void onDestroy() {
        // The superclass runs first and unbinds the views, then the receiver and the service
        // connection made in initViews are released.
        super.onDestroy();
        activity.unregisterReceiver(refreshReceiver);
        activity.unbindService(serviceConnection);
    }
    /**
     * Starts over with an empty Device; updateSwitch(false) always takes the closed-image branch.
     */
    public void resetState() {
        protectionOn = false;
        device = new Device();
        updateSwitch(false);
    }

    /**
     * The listener views are looked up on the hosting activity, not on this fragment's own view,
     * so they must exist in the activity's layout.
     */
    private void initViews() {
        activity.findViewById(R.id.im_device_316_back_im).setOnClickListener(this);
        activity.findViewById(R.id.alarm_setting).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_info).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_recharge).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_device_connected_faild).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_opengson_iv).setOnClickListener(this);

        // Loaded once and reused by every setLoading(true) call.
        progressAnimation = AnimationUtils.loadAnimation(activity, R.anim.tip);
        interpolator=new LinearInterpolator();
        progressAnimation.setInterpolator(interpolator);
        toastHelper = new NotificationHelper(activity);
        deviceApi = new DevicePresenterImpl();
        serviceConnection =new DeviceServiceConnection();
        Intent bindIntent = new Intent(activity, MoguService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection callback
        // arrives later, asynchronously.
        activity.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        refreshReceiver = new RefreshDeviceReceiver(new Device33RefreshListener(this));
        // The receiver forwards broadcasts for this action to a listener that holds this fragment.
        activity.registerReceiver(refreshReceiver, new IntentFilter("com.valmetor.partner.refresh.device"));
        int[] colorArray = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(colorArray);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Padding of 15 dp on top and 10 dp at the bottom, converted to pixels.
        header.setPadding(0, DensityUtil.dipToPx(15.0F), 0, DensityUtil.dipToPx(10.0F));
        header.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrFrameLayout.setPtrHandler(new Device33PtrHandler(Device33Fragment.this));
    }

    /**
     * Passes the current device together with a callback that holds this fragment.
     */
    public void loadDevice() {
        deviceApi.queryDevice(device, new Device33BindCallback(this));
    }
    /**
     * The open image appears only when both the argument and protectionOn are true; for example,
     * updateSwitch(true) with protectionOn false still shows the closed image.
     */
    public void updateSwitch(boolean alarmSetting) {
        if (alarmSetting && protectionOn) {
            m2_opengson_iv.setImageResource(R.mipmap.bt_open);
            if (device.getDeviceId().substring(0,2).equals("32")) {
            }
        }else {
            m2_opengson_iv.setImageResource(R.mipmap.bt_close);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and filled in only by the branches that use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Back hides the son_fragment container and shows layout_theft_rl again.
            case R.id.im_device_316_back_im:
                activity.findViewById(R.id.son_fragment).setVisibility(View.GONE);
                activity.findViewById(R.id.layout_theft_rl).setVisibility(View.VISIBLE);
                break;
            case R.id.m2_opengson_iv:
                // The switch becomes unclickable before the request is sent, so a second tap
                // cannot send a second open or close request.
                setLoading(true);
                if (!protectionOn) {
                    deviceApi.openAlarm(device, new Device33OpenAlarmCallback(this));
                } else {
                    String userId = new UserInfo().getId().toString();
                    // Only the user whose id matches the device's userId may close the alarm.
                    // onData sets that userId from UserInfo, and the string concatenation makes a
                    // null id compare as the text null.
                    if (userId.equals("" + device.getUserId())) {
                        deviceApi.closeAlarm(device, new Device33CloseAlarmCallback(this));
                    } else {
                        // Any other user gets the loading state undone at once and a toast that
                        // includes the device's nickname.
                        setLoading(false);
                        ToastUtil.show(activity, "请联系开启人关闭防盗(" + device.getNickname() + ")");
                    }
                }
                break;
            case R.id.alarm_setting:
                Intent warn = new Intent(activity, WarnPhoneSettingActivity.class);
                startActivity(warn);
                break;
            case R.id.tv_device_info:
                intent.setClass(getActivity(), DeviceInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Device", device);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_device_recharge:
                intent.putExtra("Title", "余额查询");
                // Only a phone number of exactly 13 characters gets the server page with the
                // number appended; for example, an 11-character number falls back to the local
                // asset page.
                if (device.getPhone()!=null && device.getPhone().length()==13) {
                    intent.putExtra(urlExtraKey, ServerConfig.phoneInfoUrl+device.getPhone());
                    intent.setClass(activity, HelpExplainActivity.class);
                    startActivity(intent);
                }else {
                    intent.putExtra(urlExtraKey, rechargeUrl);
                    intent.setClass(activity, HelpExplainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.click_help:
                intent.putExtra(urlExtraKey, rechargeUrl);
                intent.setClass(activity, HelpExplainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A null argument throws on unboxing. Because removeCallbacks drops every pending post of
     * timeoutRunnable, repeated true calls are all cancelled by a single false call.
     */
    public void setLoading(Boolean isLoading) {
        if (isLoading) {
            m2_progress_pb.setVisibility(View.VISIBLE);
            m2_progress_pb.startAnimation(progressAnimation);
            handler.postDelayed(timeoutRunnable,progressTimeoutMs);
            m2_opengson_iv.setClickable(false);
        } else {
            m2_progress_pb.setVisibility(View.GONE);
            m2_progress_pb.clearAnimation();
            handler.removeCallbacks(timeoutRunnable);
            m2_opengson_iv.setClickable(true);
        }
    }

    @Override
    public void onData(MoguData<DeviceUserDomain> data) {
        // The refresh header is closed first, so it also closes when the response carries no
        // device.
        mPtrFrameLayout.refreshComplete();
        // With no data or no device, nothing else changes and the connection views keep their
        // previous state.
        if (data.getData() != null && data.getData().getDevice()!=null) {
            setConnectedState(true);
            device = data.getData().getDevice();
            // The query starts with the device as received, before its userId is replaced on the
            // following lines.
            loadDevice();
            LogUtil.logInfo(device.getUserId()+":"+device.getDeviceId()+":"+device.getId()+":"+(device.getOnOff2() & 2)+":soc"+device.getSoc());
            UserInfo userInfo =new UserInfo();
            device.setUserId(userInfo.getId());
            GPSSetting gpsSetting = new GPSSetting();
            gpsSetting.setId(device.getId() + "");
            gpsSetting.setGPSDeviceId(device.getDeviceId());
            gpsSetting.setBinding(true);

            TextView deviceId = activity.findViewById(R.id.m2_device_id_tv);
            deviceId.setText(device.getDeviceId());
            LogUtil.logDebug("当前连接设备号" + new GPSSetting().getGPSDeviceId());
            // Bit value 2 of onOff2 decides the branch. For example, onOff2 = 3 gives 3 & 2 = 2,
            // so the battery is shown; onOff2 = 1 gives 0, so the device is shown as disconnected
            // even though it was marked connected above.
            if ((device.getOnOff2() & 2) == 2) {
                int soc=device.getSoc();
                // Values 0 to 4 are treated as level codes, so soc 3 shows 80%. Values from 5 to
                // 19 do not match any case.
                switch (soc) {
                    case 0:
                        tv_electricity.setText("电量不足");
                        break;
                    case 1:
                        tv_electricity.setText("当前电量40%");
                        break;
                    case 2:
                        tv_electricity.setText("当前电量60%");
                        break;
                    case 3:
                        tv_electricity.setText("当前电量80%");
                        break;
                    case 4:
                        tv_electricity.setText("当前电量100%");
                        break;
                }
                // Applied after the switch. For example, soc 75 shows 75%, soc 10 shows the
                // low-battery text, and soc 5 leaves the previous text unchanged.
                if (soc>=20){
                    tv_electricity.setText("当前电量" + soc + "%");
                }else if (soc>5 && soc < 20){
                    tv_electricity.setText("电量不足");
                }
            } else {
                setConnectedState(false);
            }
        }
    }

    /**
     * Exactly one of the two layouts is visible after each call.
     */
    public void setConnectedState(boolean connected){
        if (connected){
            at_m2_device_connected_faild.setVisibility(View.GONE);
            at_m2_device_connected_succ.setVisibility(View.VISIBLE);
        } else {
            at_m2_device_connected_faild.setVisibility(View.VISIBLE);
            at_m2_device_connected_succ.setVisibility(View.GONE);
        }
    }
    /**
     * Caches the service, registers this fragment for data and starts an auto refresh. The cast
     * holds only for a service bound in the same process. Polling starts here if onResume has
     * already run, which found no service yet; otherwise onResume starts it.
     */
    class DeviceServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MoguService.LocalBinder binder = (MoguService.LocalBinder) service;
            moguService = binder.getService();
            moguService.setDataCallback(Device33Fragment.this);
            mPtrFrameLayout.autoRefresh();
            if (isResumed()) {
                moguService.startPolling();
            }
        }

        /**
         * moguService is not cleared here, so after a disconnect onResume and onPause keep using
         * the last cached instance.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
