/*
 * Shows one tracked device's state (connection panel, battery text, anti-theft toggle, tracking
 * entry) and sends the user's toggle requests to the device. Data arrives on three paths:
 * MoguService calls onData with the device record, EventBus delivers device messages to
 * onEventBusTrigger on the main thread, and bind events reach EventMessageDevice. Those handlers
 * write the shared device and gsensorOpen state, which onClick and updateGsensorState read to
 * choose what to send and show. initView runs from onActivityCreated and registers the EventBus
 * subscriber, the service binding and the refresh receiver; onDestroy releases all three.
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

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.handler.HandlerSendData;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.GPSInTimeFollowActivity;
import com.valmetor.partner.activity.HelpExplainActivity;
import com.valmetor.partner.activity.WarnPhoneSettingActivity;
import com.valmetor.partner.adapter.DeviceInfoActivity;
import com.valmetor.partner.bean.BindDeviceStatus;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.EventDeviceDto;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.RefreshDeviceReceiver;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.NotificationHelper;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.view.bluetooth.BluetoothDeviceList;
import com.valmetor.partner.util.DensityUtil;
import in.srain.cube.views.ptr.header.MaterialHeader;
import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.config.ServerConfig;
import app.state.BikeModel;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Device316FragmentAfter5000 extends MGFragment implements View.OnClickListener, MoguService.DataCallback {

    /**
     * Stored in onAttach and used for view lookups, broadcasts and starting screens in place of
     * getActivity.
     */
    private Activity activity;
    /**
     * Replaced by an empty Device in resetState and by the server record in onData; onClick reads
     * its id, user id, nickname and phone.
     */
    Device device;
    NotificationHelper alarmNotifier;
    LinearInterpolator interpolator;
    Animation tipAnimation;
    /**
     * Set only by the gsensor open and close messages and cleared by resetState; it decides
     * whether the toggle sends an open or a close request.
     */
    boolean gsensorOpen;
    MoguService moguService;
    private HandlerSendData dataSender;
    private DeviceController deviceInfoRequester;
    private ServiceConnection serviceConnection;
    private RefreshDeviceReceiver refreshReceiver;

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


    /**
     * Local asset page shown by the help button and used as the recharge fallback when the device
     * phone is unusable.
     */
    private String rechargeUrl = "file:///android_asset/sim_recharge.html";
    private String urlExtraKey = "url";
    /**
     * The same id is used to show the open notification and to cancel it, so a close message
     * removes the notice that the open message posted.
     */
    private int notificationId = 123;
    /**
     * Delay in milliseconds before timeoutTask runs after showProgress(true), unless a gsensor
     * reply removes it first.
     */
    private int progressTimeoutMs = 5000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.activity_m2__setting, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Subscribe
    public void EventMessageDevice(EventDeviceDto event) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // Only events whose device type equals 316 are handled; all others are ignored.
        if (event.getDeviceType() == 316) {
            // Resetting first replaces device with an empty one and shows the failed panel, which
            // the next lines immediately swap for the connected panel.
            resetState();
            BindDeviceStatus data = new BindDeviceStatus();
            data.setBindDeviceStatusid(event.getDeviceDTO().getId().toString());
            GPSSetting gpsSettingPreference = new GPSSetting();
            gpsSettingPreference.setId("" + event.getDeviceDTO().getId());
            gpsSettingPreference.setGPSDeviceId(event.getDeviceDTO().getDeviceId());
            gpsSettingPreference.setBinding(true);
            at_m2_device_connected_succ.setVisibility(View.VISIBLE);
            at_m2_device_connected_faild.setVisibility(View.GONE);
            Intent intent = new Intent("com.valmetor.partner.binddevice.success");
            activity.sendBroadcast(intent);
            // This action is the one the fragment's own refreshReceiver filters on, so the
            // broadcast also reaches Device316AfterRefreshListener here.
            activity.sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));
            new DevicePresenterImpl().loadDeviceUsers(new Device316AfterUserListener(this));
        }
    }

    /**
     * Runs on the main thread, so the toggle, toasts and visibility changes below are safe to
     * touch directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(IMMoguMsg imMoguMsg) {
        LogUtil.logInfo("服务器返回" + imMoguMsg.getMsgHeader().getHeaderType());
        switch (imMoguMsg.getMsgHeader().getHeaderType()) {
            case IM_DEVICE_LOGIN_REQ:
                // Every handled message is answered with its own session id and the current user's
                // id.
                dataSender.app_device_login_resp(imMoguMsg.getMsgHeader().getSessionID(), new UserInfo().getId());
                ToastUtil.show(activity, "设备在线响应");
                // With true, the open image and tracking row appear only if gsensorOpen is already
                // set; a login alone does not turn the toggle on.
                updateGsensorState(true);
                break;
            case IM_DEVICE_GSENSOR_OPEN_REQ:
                // Hides the spinner and cancels the pending timeout started by the toggle click.
                showProgress(false);
                gsensorOpen = true;
                updateGsensorState(true);
                alarmNotifier.showNotification(notificationId, "骑行助手", "设备打开防盗");
                dataSender.app_device_gsensor_open_resp(imMoguMsg.getMsgHeader().getSessionID(), new UserInfo().getId());
                // Records who opened the alarm; onClick compares this id to the current user
                // before allowing a close.
                device.setUserId(imMoguMsg.getMsgDevice().getUserId());
                break;
            case IM_DEVICE_QUIT_REQ:
                ToastUtil.show(activity, "设备离线响应");
                dataSender.app_device_quit_resp(imMoguMsg.getMsgDevice().getDeviceId(), imMoguMsg.getMsgHeader().getSessionID(), new UserInfo().getId());
                updateGsensorState(false);
                break;
            case IM_DEVICE_GSENSOR_CLOSE_REQ:
                dataSender.app_device_gsensor_close_resp(imMoguMsg.getMsgHeader().getSessionID(), new UserInfo().getId());
                showProgress(false);
                alarmNotifier.cancelNotification(notificationId);
                gsensorOpen = false;
                updateGsensorState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration, binding and subscription made in initView.
        this.activity.unregisterReceiver(refreshReceiver);
        this.activity.unbindService(this.serviceConnection);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the screen to a not-connected state with the toggle off and an empty device, so
     * later code never reads a null device.
     */
    public void resetState() {
        gsensorOpen = false;
        device = new Device();
        updateGsensorState(false);
        at_m2_device_connected_faild.setVisibility(View.VISIBLE);
        at_m2_device_connected_succ.setVisibility(View.GONE);
    }

    private void initView() {
        // Runs first so device exists and the panels are in a known state before the service or
        // EventBus can deliver data.
        resetState();
        // Views are looked up through the activity, so these ids must be in the activity's current
        // hierarchy.
        activity.findViewById(R.id.im_device_316_back_im).setOnClickListener(this);
        activity.findViewById(R.id.alarm_setting).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_info).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_recharge).setOnClickListener(this);
        activity.findViewById(R.id.bluetooth_pairing).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_device_connected_faild).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_opengson_iv).setOnClickListener(this);
        activity.findViewById(R.id.m2_track_rl).setOnClickListener(this);
        this.tipAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.tip);
        this.interpolator = new LinearInterpolator();
        this.tipAnimation.setInterpolator(this.interpolator);
        this.alarmNotifier = new NotificationHelper(activity);
        this.deviceInfoRequester = new DevicePresenterImpl();
        this.serviceConnection = new MoguServiceConnection();
        this.dataSender = HandlerSendData.instance();
        EventBus.getDefault().register(this);
        Intent intent = new Intent(this.activity, MoguService.class);
        // BIND_AUTO_CREATE starts the service if needed; MoguServiceConnection then registers this
        // fragment for onData.
        this.activity.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);

        this.refreshReceiver = new RefreshDeviceReceiver(new Device316AfterRefreshListener(this));
        this.activity.registerReceiver(this.refreshReceiver, new IntentFilter("com.valmetor.partner.refresh.device"));

        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        MaterialHeader header1 = new MaterialHeader(this.activity);
        header1.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the header.
        header1.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Padding of 15 dp on top and 10 dp at the bottom, converted to pixels for the current
        // screen density.
        header1.setPadding(0, DensityUtil.dipToPx(15.0F), 0, DensityUtil.dipToPx(10.0F));
        header1.setPtrFrameLayout(this.mPtrFrameLayout);
        this.mPtrFrameLayout.setDurationToCloseHeader(1500);
        this.mPtrFrameLayout.setHeaderView(header1);
        this.mPtrFrameLayout.addPtrUIHandler(header1);
        // Lets a new pull start at once, without waiting for the header to finish closing (1500 ms
        // above).
        this.mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        this.mPtrFrameLayout.setPtrHandler(new Device316AfterPtrHandler(this));
        // Starts a refresh on open, so Device316AfterPtrHandler runs without the user pulling.
        this.mPtrFrameLayout.autoRefresh();
    }

    public void fetchDeviceInfo() {
        // Called at the end of onData with the freshly loaded device; the result goes to
        // Device316AfterBindCallback.
        deviceInfoRequester.loadDeviceAlarm(device, new Device316AfterBindCallback(this));
    }

    public void updateGsensorState(boolean authenticated) {
        // Both the argument and gsensorOpen must be true to show the open state; any other
        // combination hides the tracking row.
        if (authenticated && gsensorOpen) {
            m2_opengson_iv.setImageResource(R.mipmap.bt_open);
            m2_track_rl.setVisibility(View.VISIBLE);
            TextView m2_device_id_tv = this.activity.findViewById(R.id.m2_device_id_tv);
            GPSSetting gpsSetting = new GPSSetting();
            // The id is read from a new GPSSetting instance, the same type onData and
            // EventMessageDevice write the device id into.
            m2_device_id_tv.setText(gpsSetting.getGPSDeviceId().toString());
        } else {
            m2_track_rl.setVisibility(View.GONE);
            m2_opengson_iv.setImageResource(R.mipmap.bt_close);
        }
    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.im_device_316_back_im:
                // Posts the BikeModel constant on EventBus rather than closing anything itself.
                EventBus.getDefault().post(BikeModel.M2_316After5000);
                break;
            case R.id.m2_opengson_iv:
                // The spinner starts before either branch, and the toggle is disabled until a
                // reply or the timeout.
                showProgress(true);
                if (!gsensorOpen) {
                    dataSender.app_open_gsensor_req(device.getDeviceId(), new UserInfo().getId());
                    break;
                }
                // Only the user recorded as opener may close; onData sets that id to the current
                // user, and an open message can change it to another.
                if (device.getUserId().equals(new UserInfo().getId())) {
                    dataSender.app_close_gsensor_req(device.getDeviceId(), new UserInfo().getId());
                } else {
                    showProgress(false);
                    ToastUtil.show(activity, "请联系开启人关闭防盗(" + device.getNickname() + ")");
                }
                break;
            case R.id.m2_track_rl:
                startActivity(intent.setClass(activity, GPSInTimeFollowActivity.class));
                break;
            case R.id.bluetooth_pairing:
                startActivity(new Intent(this.activity, BluetoothDeviceList.class));
                break;
            case R.id.alarm_setting:
                GPSSetting gpsSettingPreference = new GPSSetting();
                startActivity(new Intent(this.activity, WarnPhoneSettingActivity.class));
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
                // A phone that is null or not exactly 13 characters long falls back to the local
                // page; otherwise the phone is appended to the server URL, e.g. a 13-character
                // number yields phoneInfoUrl followed by that number.
                if (device.getPhone() == null || device.getPhone().length() != 13)
                    intent.putExtra(urlExtraKey, rechargeUrl);
                else
                    intent.putExtra(urlExtraKey, ServerConfig.phoneInfoUrl + device.getPhone());
                intent.setClass(this.activity, HelpExplainActivity.class);
                this.startActivity(intent);
                break;
            case R.id.click_help:
                intent.putExtra(urlExtraKey, rechargeUrl);
                intent.setClass(this.activity, HelpExplainActivity.class);
                this.startActivity(intent);
                break;
        }
    }

    public void showProgress(Boolean show) {
        if (show) {
            this.m2_progress_pb.setVisibility(View.VISIBLE);
            this.m2_progress_pb.startAnimation(this.tipAnimation);
            // Posting the timeout makes the spinner end even if no gsensor reply ever arrives.
            handler.postDelayed(this.timeoutTask, progressTimeoutMs);
            this.m2_opengson_iv.setClickable(false);
        } else {
            this.m2_progress_pb.setVisibility(View.GONE);
            this.m2_progress_pb.clearAnimation();
            // Removing the pending task keeps a stale timeout from firing after a reply has
            // already arrived.
            handler.removeCallbacks(this.timeoutTask);
            this.m2_opengson_iv.setClickable(true);
        }
    }

    /**
     * Created with the fragment and tied to the Looper of the thread that constructs it.
     */
    Handler handler = new Handler();

    Runnable timeoutTask = new Device316AfterHideTask(this);


    @Override
    public void onData(MoguData<DeviceUserDomain> data) {
        // Records without data or device are ignored entirely, leaving the screen unchanged.
        if (data.getData() != null && data.getData().getDevice() != null) {
            device = data.getData().getDevice();
            LogUtil.logInfo(device.getUserId() + ":" + device.getDeviceId() + ":" + device.getId() + ":" + (device.getOnOff2() & 2) + ":soc" + device.getSoc());
            // The user id is replaced with the current user's after logging, which lets this user
            // close the alarm until an open message says otherwise.
            device.setUserId(new UserInfo().getId());
            GPSSetting gpsSettingPreference = new GPSSetting();
            gpsSettingPreference.setId("" + device.getId());
            gpsSettingPreference.setGPSDeviceId(device.getDeviceId());
            gpsSettingPreference.setBinding(true);
            LogUtil.logDebug("当前连接设备号" + new GPSSetting().getGPSDeviceId());
            // Bit value 2 of onOff2 selects the connected panel: onOff2 = 3 gives 3 & 2 = 2
            // (connected), onOff2 = 1 gives 0 (failed).
            if ((device.getOnOff2() & 2) == 2) {
                int soc = device.getSoc();
                // Levels 0 to 4 map to 20% steps, e.g. soc 3 shows 80%.
                switch (soc) {
                    case 0:
                        this.tv_electricity.setText("当前电量20%");
                        break;
                    case 1:
                        this.tv_electricity.setText("当前电量40%");
                        break;
                    case 2:
                        this.tv_electricity.setText("当前电量60%");
                        break;
                    case 3:
                        this.tv_electricity.setText("当前电量80%");
                        break;
                    case 4:
                        this.tv_electricity.setText("当前电量100%");
                        break;
                }
                // Values above 10 are treated as a direct percentage, e.g. soc 57 shows 57%; 5 to
                // 10 and negative values leave the text as it was.
                if (soc > 10) {
                    this.tv_electricity.setText("当前电量" + soc + "%");
                }
                at_m2_device_connected_faild.setVisibility(View.GONE);
                at_m2_device_connected_succ.setVisibility(View.VISIBLE);
            } else {
                at_m2_device_connected_faild.setVisibility(View.VISIBLE);
                at_m2_device_connected_succ.setVisibility(View.GONE);
            }
            // The alarm request runs whether or not the device bit showed it connected.
            fetchDeviceInfo();
        }
    }

    class MoguServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casting to LocalBinder reaches the service object in the same process.
            moguService = ((MoguService.LocalBinder) service).getService();
            moguService.initPush();
            // From here on the service delivers device records to onData.
            moguService.setDataCallback(Device316FragmentAfter5000.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

}
