/*
 * Drives a device control screen: it shows connection state, battery level and an arm/disarm
 * switch for the current Device, and routes taps to other screens. Once the activity exists,
 * initViews wires click listeners, binds MoguService, registers a refresh broadcast receiver and
 * sets up pull-to-refresh. When the service connects, the fragment becomes its data callback;
 * onData then replaces the device field, asks deviceRepository to load alarm data and updates the
 * visible state. Polling follows visibility through onResume, onPause and onHiddenChanged, and
 * onDestroy undoes the receiver and service binding.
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

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.config.ServerConfig;
import com.valmetor.partner.util.DensityUtil;
import in.srain.cube.views.ptr.header.MaterialHeader;

import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.GPSInTimeFollowActivity;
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

public class Device32Fragment extends MGFragment implements  View.OnClickListener, MoguService.DataCallback {
    NotificationHelper activityHelper;
    private RefreshDeviceReceiver refreshReceiver;
    private ServiceConnection serviceConnection;
    MoguService moguService;
    /**
     * Current device; replaced by onData and resetDevice, and passed to every deviceRepository
     * call and to DeviceInfoActivity.
     */
    Device device ;
    /**
     * Switch state: onClick arms when false and disarms when true; resetDevice clears it.
     */
    boolean powerOn;

    Animation progressAnimation;
    LinearInterpolator interpolator;
    Activity activity;
    @BindView(R.id.m2_opengson_iv)
    ImageView m2_opengson_iv;
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;
    @BindView(R.id.ll_m2_device_connected_faild)
    LinearLayout  at_m2_device_connected_faild;
    @BindView(R.id.ll_m2_device_connected_succ)
    LinearLayout at_m2_device_connected_succ;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.m2_track_rl)
    RelativeLayout m2_track_rl;
    @BindView(R.id.m2_progress_pb)
    ImageView m2_progress_pb;
    private DeviceController deviceRepository;


    /**
     * Main-thread handler used only to post and cancel timeoutRunnable.
     */
    Handler handler = new android.os.Handler();
    private String rechargePageUrl = "file:///android_asset/sim_recharge.html";
    private String urlExtraKey = "url";
    public Device32Fragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the arguments bundle under "param1" and "param2".
     */
    public static Device32Fragment newInstance(String param1, String param2) {
        Device32Fragment fragment = new Device32Fragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews looks views up through the host activity and uses the activity saved in
        // onAttach, so it needs both the created view and the attached activity.
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_m3__setting, container, false);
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
        //如果fragment隐藏的话，就停止轮询
        if (hidden) {
            // Calls the lifecycle methods directly so hiding stops polling and showing restarts
            // it; the framework still calls them on real lifecycle changes too.
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // moguService is null until onServiceConnected; in that case MoguServiceConnection starts
        // polling itself if the fragment is already resumed.
        if (moguService != null)
            moguService.startPolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("Device316FragmentAfter5000:onPause");
        if (moguService != null)
            moguService.stopPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration and binding made in initViews; clearing the data callback stops
        // the service from calling onData on a destroyed fragment.
        activity.unregisterReceiver(refreshReceiver);
        if (moguService != null)
            moguService.setDataCallback(null);
        activity.unbindService(serviceConnection);
    }

    public void resetDevice() {
        // Returns the screen to the disarmed look with an empty Device, which later clicks and
        // loads use until onData supplies a real one.
        powerOn = false;
        device = new Device();
        updateSwitchImage(false);
    }

    private void initViews() {
        //标题
        activity.findViewById(R.id.im_device_316_back_im).setOnClickListener(this);
        //报警电话
        activity.findViewById(R.id.alarm_setting).setOnClickListener(this);
        // These lookups go through activity.findViewById, so each id must be found in the host
        // activity's view hierarchy or setOnClickListener throws a NullPointerException.
        activity.findViewById(R.id.tv_device_info).setOnClickListener(this);
        activity.findViewById(R.id.tv_device_recharge).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_device_connected_faild).setOnClickListener(this);
        activity.findViewById(R.id.click_help).setOnClickListener(this);
        activity.findViewById(R.id.m2_opengson_iv).setOnClickListener(this);
        activity.findViewById(R.id.m2_track_rl).setOnClickListener(this);

        // Uses the bound field directly, so view binding must already have run before initViews.
        m2_track_rl.setVisibility(View.VISIBLE);

        //动画
        progressAnimation = AnimationUtils.loadAnimation(activity, R.anim.tip);
        interpolator = new LinearInterpolator();
        //然后用插值器修饰一下
        progressAnimation.setInterpolator(interpolator);

        activityHelper = new NotificationHelper(activity);
        deviceRepository = new DevicePresenterImpl();
        //绑定polling服务
        serviceConnection = new MoguServiceConnection();
        Intent intent = new Intent(activity, MoguService.class);
        // BIND_AUTO_CREATE starts the service if needed; moguService stays null until
        // onServiceConnected runs later.
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        //重载receiver
        refreshReceiver = new RefreshDeviceReceiver(new Device32RefreshListener(this));
        activity.registerReceiver(refreshReceiver, new IntentFilter("com.valmetor.partner.refresh.device"));

        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        //load refresh header
        final MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(colors);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header spans the full width at its own
        // height, padded 15dp above and 10dp below.
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(-1, -2);
        header.setLayoutParams(layoutParams);
        header.setPadding(0, DensityUtil.dipToPx(15.0F), 0, DensityUtil.dipToPx(10.0F));
        header.setPtrFrameLayout(mPtrFrameLayout);

        // Closing the header takes 1500 ms after refreshComplete; setEnabledNextPtrAtOnce lets a
        // new pull start at once, and the handler gets this fragment to act on each refresh.
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrFrameLayout.setPtrHandler(new Device32PtrHandler(this));
    }

    public void refreshDevice() {
        // onData calls this after each device update, so alarm data is loaded for the device just
        // received.
        deviceRepository.loadDeviceAlarm(device, new Device32DeviceLoadCallback(this));
    }

    public void updateSwitchImage(boolean showProgress) {
        // The open image needs both arguments true: (true, false) and (false, true) both show the
        // closed image.
        if(showProgress&&powerOn){
            m2_opengson_iv.setImageResource(R.mipmap.bt_open);
            if(device.getDeviceId().substring(0, 2).equals("32")){
            }
        }else{
            m2_opengson_iv.setImageResource(R.mipmap.bt_close);
        }
    }







    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.m2_opengson_iv:
                // Shows the spinner, makes the switch unclickable and starts the 30 s timeout
                // before any request, so a second tap cannot send another.
                showProgress(true);
                if (!powerOn) {//arm
                    deviceRepository.loadDeviceStatus(device, new Device32ArmCallback(this));
                } else {//disarm
                    // Only the user whose id matches the device's userId may disarm; both are
                    // compared as strings, so a number and text with the same digits match. Others
                    // get the spinner hidden and a toast naming the device's nickname.
                    if (new UserInfo().getId().toString().equals(device.getUserId() + "")) {
                        deviceRepository.loadDevice(device, new Device32DisarmCallback(this));
                    } else {
                        showProgress(false);
                        ToastUtil.show(activity, "请联系开启人关闭防盗(" + device.getNickname() + ")");
                    }
                }
                break;
            case R.id.m2_track_rl:
                startActivity(intent.setClass(activity, GPSInTimeFollowActivity.class));
                break;
            case R.id.im_device_316_back_im:
                // Back stays in the same activity: it hides the child fragment container and shows
                // the theft layout.
                activity.findViewById(R.id.son_fragment).setVisibility(View.GONE);
                activity.findViewById(R.id.layout_theft_rl).setVisibility(View.VISIBLE);
                break;
            case R.id.alarm_setting:
                startActivity(new Intent(activity, WarnPhoneSettingActivity.class));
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
                // Only a phone number of exactly 13 characters gets the balance-query URL with the
                // number appended; a null device, null phone or any other length opens the bundled
                // recharge page.
                if (device != null && device.getPhone() != null && device.getPhone().length() == 13) {
                    //按设备的手机号查询余额
                    intent.putExtra(urlExtraKey, ServerConfig.phoneInfoUrl + device.getPhone());
                    intent.setClass(activity, HelpExplainActivity.class);
                    startActivity(intent);
                } else {
                    //跳转普通网页
                    intent.putExtra(urlExtraKey, rechargePageUrl);
                    intent.setClass(activity, HelpExplainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.click_help:
                intent.putExtra(urlExtraKey, rechargePageUrl);
                intent.setClass(activity, HelpExplainActivity.class);
                startActivity(intent);
                break;
        }
    }
    int requestCode = 123;

    public void showProgress(Boolean showProgress) {
        if (showProgress) {
            m2_progress_pb.setVisibility(View.VISIBLE);
            m2_progress_pb.startAnimation(progressAnimation);
            // Each true call posts timeoutRunnable for 30 000 ms and each false call removes it,
            // so a reply that arrives in time cancels the timeout; removeCallbacks clears every
            // pending post of it at once.
            handler.postDelayed(timeoutRunnable, timeoutMillis);
            m2_opengson_iv.setClickable(false);
        } else {
            m2_progress_pb.setVisibility(View.GONE);
            m2_progress_pb.clearAnimation();
            handler.removeCallbacks(timeoutRunnable);
            m2_opengson_iv.setClickable(true);
        }
    }
    /**
     * Instance fields are set at construction, so these are ready before any showProgress call
     * although declared after it.
     */
    private int timeoutMillis = 30 * 1000;
    Runnable timeoutRunnable = new Device32HideProgressTask(this);

    @Override
    public void onData(MoguData<DeviceUserDomain> data) {
        // Called first so the refresh header closes even when the response carries no device.
        mPtrFrameLayout.refreshComplete();
        if (data.getData() == null || data.getData().getDevice() == null) {
            return;
        }
        //设置连接成功
        setConnectedState(true);
        // The new device replaces the old one before refreshDevice, so the alarm load uses the
        // fresh data.
        device = data.getData().getDevice();
        refreshDevice();
        LogUtil.logInfo(device.getUserId() + ":" + device.getDeviceId() + ":" + device.getId() + ":" + (device.getOnOff2()&2)+":soc"+device.getSoc());
        // After logging, userId is overwritten with the current user's id, which the disarm check
        // in onClick later compares against.
        device.setUserId(new UserInfo().getId());
        GPSSetting gpsSetting = new GPSSetting();
        gpsSetting.setId("" + device.getId());
        gpsSetting.setGPSDeviceId(device.getDeviceId());
        gpsSetting.setBinding(true);
        //显示当前的gps设备号
        ((TextView) activity.findViewById(R.id.m2_device_id_tv)).setText(device.getDeviceId());
        LogUtil.logDebug("当前连接设备号"+new GPSSetting().getGPSDeviceId());
        //当前的开关状态
        if((device.getOnOff2()&2)==2) {
            int soc = device.getSoc();
            switch (soc) {
                case 0:  tv_electricity.setText("电量不足");break;
                case 1:  tv_electricity.setText("当前电量"+40+"%");break;
                case 2:  tv_electricity.setText("当前电量"+60+"%");break;
                case 3:  tv_electricity.setText("当前电量"+80+"%");break;
                case 4:  tv_electricity.setText("当前电量"+100+"%");break;
            }
            // These range checks run after the switch and override it: soc 3 keeps the switch's
            // 80% text, soc 10 gets the low-battery text, soc 50 shows 50%, and soc 5 leaves the
            // text unchanged.
            if(soc>=20){
                tv_electricity.setText("当前电量"+soc+"%");
            }else if(soc>5&&soc<20) {
                tv_electricity.setText("电量不足");
            }
        }else{//连接失败
            setConnectedState(false);
        }
    }

    public void  setConnectedState(boolean connected){
        if(connected){
            at_m2_device_connected_faild.setVisibility(View.GONE);
            at_m2_device_connected_succ.setVisibility(View.VISIBLE);
        }else{
            at_m2_device_connected_faild.setVisibility(View.VISIBLE);
            at_m2_device_connected_succ.setVisibility(View.GONE);
        }
    }

    class MoguServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when the service returns its LocalBinder, which requires it to
            // run in this process.
            MoguService.LocalBinder localBinder = (MoguService.LocalBinder) service;
            moguService = localBinder.getService();
            moguService.setDataCallback(Device32Fragment.this);
            // autoRefresh opens the header and triggers the pull-to-refresh handler right after
            // connecting; onData later closes it with refreshComplete.
            mPtrFrameLayout.autoRefresh();
            // Polling starts here when onResume has already run, which found no service yet.
            // Otherwise it waits for onResume.
            if (isResumed()) {
                moguService.startPolling();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
