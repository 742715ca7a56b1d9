/*
 * Shows one tracker device's status and arm/disarm control inside a host activity, with battery
 * text, connected or failed panels, and links to settings, info, help and top-up pages. initViews
 * wires click handlers on views found through the activity, binds MoguService and registers a
 * refresh broadcast receiver. Once the service connects, this fragment becomes its data callback;
 * each onData result replaces the device, updates the panels and battery text, then requests the
 * alarm state. The device and deviceOpen fields are the shared state that the click handler and
 * the switch display read. Polling and EventBus registration follow both the lifecycle and
 * hide/show changes.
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

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.config.ServerConfig;
import in.srain.cube.views.ptr.header.MaterialHeader;
import com.valmetor.partner.util.DensityUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Device316FragmentBefore5000 extends MGFragment implements View.OnClickListener, MoguService.DataCallback {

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
    ImageView m2_progress_pb;//设防撤防进度条
    Animation rotateAnimation;
    LinearInterpolator interpolator;
    NotificationHelper serviceHelper;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so timeoutRunnable
     * runs on that thread.
     */
    Handler handler = new Handler();

    private DeviceController deviceController;
    Device device;//设备
    boolean deviceOpen;//设备开启false
    private RefreshDeviceReceiver refreshReceiver;
    private ServiceConnection serviceConnection;
    private String rechargeUrl = "file:///android_asset/sim_recharge.html";
    private String urlKey = "url";
    /**
     * This is null until the service connects, which is why onResume and onPause test it before
     * any polling call.
     */
    MoguService moguService;
    /**
     * Set in onAttach. findViewById lookups, broadcasts and the service binding all go through it.
     */
    Activity activity;
    int requestCode = 123;
    /**
     * 20 * 1000 = 20000 ms. showProgress(true) schedules timeoutRunnable with this delay, and
     * showProgress(false) cancels it.
     */
    private int progressTimeout = 20 * 1000;//进度条超时时间20s
    Runnable timeoutRunnable = new Device316BeforeHideTask(this);

    public Device316FragmentBefore5000() {

    }


    /**
     * Both strings go into the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static Device316FragmentBefore5000 newInstance(String param1, String param2) {
        Device316FragmentBefore5000 fragment = new Device316FragmentBefore5000();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs here because it looks views up through the activity, and onAttach has set
        // activity by this point.
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_m2__setting, container, false);
    }

    /**
     * 监听消息
     */
    @Subscribe
    public void EventMessageDevice(EventDeviceDto dto) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        if (dto.getDeviceType() == 316) {//绑定设备成功回调
            // Resetting first drops the old device and deviceOpen. The panels are then flipped to
            // the connected state below.
            resetDeviceState();
            BindDeviceStatus bindDevice = new BindDeviceStatus();
            bindDevice.setBindDeviceStatusid(dto.getDeviceDTO().getId().toString());
            GPSSetting gpsSetting = new GPSSetting();
            gpsSetting.setId(dto.getDeviceDTO().getId() + "");
            gpsSetting.setGPSDeviceId(dto.getDeviceDTO().getDeviceId());
            gpsSetting.setBinding(true);
            at_m2_device_connected_succ.setVisibility(View.VISIBLE);
            at_m2_device_connected_faild.setVisibility(View.GONE);
            activity.sendBroadcast(new Intent("com.valmetor.partner.binddevice.success"));
            // This fragment's own refreshReceiver listens on this same action, so it is notified
            // along with the device list.
            activity.sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));//更新设备列表
            DevicePresenterImpl devicePresenter = new DevicePresenterImpl();
            // The user list result goes to Device316BeforeUserCallback, which holds this fragment.
            devicePresenter.loadDeviceUsers3(new Device316BeforeUserCallback(this));
        }
    }

    @Override
    public void onStart() {
        // Undone in onPause and redone in onResume when not registered.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {//当子fragment隐藏的时候就停止尝试连接设备
        super.onHiddenChanged(hidden);
        // Routing to onPause and onResume makes polling and EventBus registration follow
        // visibility too, because hiding a fragment does not pause it.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects a second register of the same subscriber. This check skips the call
        // when onStart has already registered this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Before the service connects, moguService is null and nothing polls; onServiceConnected
        // starts polling at that point.
        if (moguService != null)
            moguService.startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("Device316FragmentAfter5000:onPause");
        if (moguService != null) {
            moguService.stopPolling();
        }
        // After this, EventMessageDevice receives no events until onResume registers again.
        EventBus.getDefault().unregister(this);//eventbus解除订阅
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver and bindService calls made in initViews, so both depend on
        // initViews having run.
        activity.unregisterReceiver(refreshReceiver);
        activity.unbindService(serviceConnection);
    }

    /**
     * 状态重置
     */
    public void resetDeviceState() {
        deviceOpen = false;
        // An empty Device is assigned rather than null, which the null check in onServiceConnected
        // treats as present.
        device = new Device();
        // With false, the else branch runs: the track row hides and the closed image shows.
        updateSwitchState(false);
        at_m2_device_connected_faild.setVisibility(View.VISIBLE);
        at_m2_device_connected_succ.setVisibility(View.GONE);
    }

    private void initViews() {
        resetDeviceState();
        // Each listener goes on a view found through the activity, so the fragment's layout must
        // already sit in the activity's hierarchy. onClick dispatches on the view id.
        activity.findViewById(R.id.im_device_316_back_im).setOnClickListener(this);
        activity.findViewById(R.id.alarm_setting).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_info).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_recharge).setOnClickListener(this);
        activity.findViewById(R.id.bluetooth_pairing).setOnClickListener(this);//蓝牙配对
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_device_connected_faild).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_opengson_iv).setOnClickListener(this);
        activity.findViewById(R.id.m2_track_rl).setOnClickListener(this);
        // The animation is loaded once and reused by every showProgress(true) call.
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.tip);
        interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        serviceHelper = new NotificationHelper(activity);
        deviceController = new DevicePresenterImpl();
        serviceConnection = new DeviceServiceConnection();
        Intent serviceIntent = new Intent(activity, MoguService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binding completes asynchronously, so
        // moguService stays null until DeviceServiceConnection.onServiceConnected runs.
        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The listener holds this fragment so refresh broadcasts can act on it. The receiver stays
        // registered until onDestroy.
        refreshReceiver = new RefreshDeviceReceiver(new Device316RefreshListener(this));
        activity.registerReceiver(refreshReceiver, new IntentFilter("com.valmetor.partner.refresh.device"));//注册刷新广播接受器
        //初始化下拉刷新
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        final MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Top padding of 15 dp and bottom padding of 10 dp, each converted to pixels for the
        // screen density.
        header.setPadding(0, DensityUtil.dipToPx(15.0f), 0, DensityUtil.dipToPx(10.0f));
        header.setPtrFrameLayout(mPtrFrameLayout);
        // The header takes 1500 ms to close after refreshComplete, which onData calls.
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        // Pull-down gestures go to Device316PtrHandler, which holds this fragment.
        mPtrFrameLayout.setPtrHandler(new Device316PtrHandler(this));
    }


    /**
     * 加载设备状态
     */
    public void loadDeviceStatus() {
        // The request for the current device goes through loadDeviceAlarm. Its result is delivered
        // to Device316DeviceLoadCallback rather than returned here.
        deviceController.loadDeviceAlarm(device, new Device316DeviceLoadCallback(this));
    }

    /**
     * 更新设防撤放按钮状态
     */
    public void updateSwitchState(boolean show) {
        // Both flags must be true for the open state. For example, show true with deviceOpen false
        // still takes the closed branch.
        if (show && deviceOpen) {
            m2_opengson_iv.setImageResource(R.mipmap.bt_open);
            m2_track_rl.setVisibility(View.VISIBLE);
            // The id text is read from a fresh GPSSetting, not from the device field.
            TextView textView = activity.findViewById(R.id.m2_device_id_tv);
            GPSSetting gpsSetting = new GPSSetting();
            textView.setText(gpsSetting.getGPSDeviceId().toString());
        } else {
            m2_track_rl.setVisibility(View.GONE);
            m2_opengson_iv.setImageResource(R.mipmap.bt_close);
        }
    }


    //设备开启or关闭
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.m2_opengson_iv:////设备开启or关闭
                // The button stays unclickable from here until showProgress(false) or the timeout.
                // The other-user branch below re-enables it at once.
                showProgress(true);
                if (!deviceOpen) {///设防
                    // Arming starts by loading the device status, and the follow-up is handled in
                    // Device316ArmCallback.
                    deviceController.loadDeviceStatus(device, new Device316ArmCallback(this));
                } else {
                    UserInfo userInfo = new UserInfo();
                    // onData overwrites the device's user id with the UserInfo id, and that is the
                    // value this comparison reads. The + "" turns it into text for equals.
                    if (userInfo.getId().toString().equals(device.getUserId() + "")) {//当前用户与前面用户为同一用户
                        deviceController.loadDevice(device, new Device316DisarmCallback(this));
                    } else {
                        showProgress(false);
                        ToastUtil.show(activity, "请联系开启人关闭防盗(" + device.getNickname() + ")");
                    }
                }
                break;
            case R.id.m2_track_rl://实时跟踪
                startActivity(intent.setClass(activity, GPSInTimeFollowActivity.class));
                break;
            case R.id.im_device_316_back_im://返回
                // Back hides the son_fragment container and shows layout_theft_rl in the activity;
                // no fragment transaction is involved.
                activity.findViewById(R.id.son_fragment).setVisibility(View.GONE);
                activity.findViewById(R.id.layout_theft_rl).setVisibility(View.VISIBLE);
                break;
            case R.id.bluetooth_pairing:
                startActivity(new Intent(activity, BluetoothDeviceList.class));
                break;
            case R.id.alarm_setting:
                startActivity(new Intent(activity, WarnPhoneSettingActivity.class));
                break;
            case R.id.tv_device_info:
                intent.setClass(getActivity(), DeviceInfoActivity.class);//跳转至设备基本信息
                Bundle bundle = new Bundle();
                // The info screen receives whatever device is current, which is an empty Device
                // before the first onData.
                bundle.putSerializable("Device", device);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_device_recharge:
                intent.putExtra("Title", "余额查询");
                // A null phone or one of any other length falls through to the local asset page.
                // For example, an 11-character number opens rechargeUrl.
                if (device.getPhone() != null && device.getPhone().length() == 13) {//imsi号码是13位则证明设备正常 跳转至查询界面
                    intent.putExtra(urlKey, ServerConfig.phoneInfoUrl + device.getPhone());
                    intent.setClass(activity, HelpExplainActivity.class);
                    startActivity(intent);
                } else {//跳转至手机充值界面
                    intent.putExtra(urlKey, rechargeUrl);
                    intent.setClass(activity, HelpExplainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.click_help://帮助
                // Help opens the same local asset page as the recharge fallback.
                intent.putExtra(urlKey, rechargeUrl);
                intent.setClass(activity, HelpExplainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*******************************************设防&&撤防************************************************************/
    public void showProgress(Boolean show) {
        if (show) {
            m2_progress_pb.setVisibility(View.VISIBLE);
            m2_progress_pb.startAnimation(rotateAnimation);
            // Each call posts one more copy of the runnable, and removeCallbacks below clears
            // every pending copy at once.
            handler.postDelayed(timeoutRunnable, progressTimeout);
            m2_opengson_iv.setClickable(false);
        } else {
            m2_progress_pb.setVisibility(View.GONE);
            m2_progress_pb.clearAnimation();
            handler.removeCallbacks(timeoutRunnable);
            m2_opengson_iv.setClickable(true);
        }
    }

    class DeviceServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder that MoguService returns to be its LocalBinder.
            MoguService.LocalBinder binder = (MoguService.LocalBinder) service;
            moguService = binder.getService();
            // resetDeviceState has already set device to a new Device before bindService, so in
            // that flow polling starts here.
            if (device != null) {
                moguService.startPolling();
            }
            // autoRefresh shows the header, and onData later closes it with refreshComplete.
            mPtrFrameLayout.autoRefresh();//刷新
            // From here on, each service result arrives in onData on this fragment.
            moguService.setDataCallback(Device316FragmentBefore5000.this);//设备响应回调
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * 阻塞返回接口
     */
    @Override
    public void onData(MoguData<DeviceUserDomain> data) {
        // The header closes for every result, including those with no device.
        mPtrFrameLayout.refreshComplete();
        // With null data or no device, nothing else changes and loadDeviceStatus is not called.
        if (null != data.getData() && null != data.getData().getDevice()) {//设备存在
            device = data.getData().getDevice();
            // The logged onOff2 & 2 is 2 when the connection bit is set and 0 otherwise.
            LogUtil.logInfo(device.getUserId() + ":" + device.getDeviceId() + ":" + device.getId() + ":" + (device.getOnOff2() & 2) + ":soc" + device.getSoc());
            UserInfo userInfo = new UserInfo();
            device.setUserId(userInfo.getId());
            GPSSetting gpsSetting = new GPSSetting();
            gpsSetting.setId(device.getId() + "");
            gpsSetting.setGPSDeviceId(device.getDeviceId());
            gpsSetting.setBinding(true);
            LogUtil.logDebug("当前连接设备号" + new GPSSetting().getGPSDeviceId());
            // The bit with value 2 marks a connected device. onOff2 = 3 gives 3 & 2 = 2 and counts
            // as connected, while onOff2 = 1 gives 0 and shows the failed panel.
            if ((device.getOnOff2() & 2) == 2) {//设备连接成功判断电量
                int soc = device.getSoc();
                // Levels 0 to 4 map to fixed texts, and any other value leaves the text for the
                // checks below.
                switch (soc) {
                    case 0:
                        tv_electricity.setText("电量不足");
                        break;
                    case 1:
                        tv_electricity.setText("当前电量" + 40 + "%");
                        break;
                    case 2:
                        tv_electricity.setText("当前电量" + 60 + "%");
                        break;
                    case 3:
                        tv_electricity.setText("当前电量" + 80 + "%");
                        break;
                    case 4:
                        tv_electricity.setText("当前电量" + 100 + "%");
                        break;
                }

                // This runs after the switch and can overwrite its text. For example, soc 3 keeps
                // the 80% text, soc 55 skips the switch and shows 55%, soc 12 shows the low text,
                // and soc 5 matches nothing and keeps the previous text.
                if (soc >= 20) {//电量不低于20时显示实际量
                    tv_electricity.setText("当前电量" + soc + "%");
                } else if (soc > 5 && soc < 20) {//低电量
                    tv_electricity.setText("电量不足");
                }
                at_m2_device_connected_faild.setVisibility(View.GONE);
                at_m2_device_connected_succ.setVisibility(View.VISIBLE);
            } else {//设备未连接
                at_m2_device_connected_faild.setVisibility(View.VISIBLE);
                at_m2_device_connected_succ.setVisibility(View.GONE);
            }
            // This runs for every result that has a device, connected or not, so the alarm state
            // is requested on each poll result.
            loadDeviceStatus();
        }
    }
}
