/*
 * Lets the user choose how alarms reach them (push, SMS, vibration, ring) and shows the bound
 * phone number. onCreate registers a receiver for the bind-phone success broadcast, fills the
 * toggles from the stored GPSSetting, then asks DevicePresenterImpl for the device users. deliver
 * later overwrites the toggles from the device's warntype. A successful onActivityResult repeats
 * that load, and onDestroy unregisters the receiver registered in onCreate.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.callback.DeviceController;
import app.callback.DevicePresenterImpl;
import app.callback.DeviceUsersCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.bean.WarntypeCode;
import com.valmetor.partner.receiver.BindPhoneReceiver;

public class WarnPhoneSettingActivity extends BaseToolbarActivity implements DeviceUsersCallback {
    @BindView(R.id.alarlm_push_tb)
    ToggleButton alarlm_push_tb;

    @BindView(R.id.alarlm_sms_tb)
    ToggleButton alarlm_sms_tb;

    @BindView(R.id.alarlm_vibration_tb)
    ToggleButton alarlm_vibration_tb;

    @BindView(R.id.alarlm_the_bell_tb)
    ToggleButton alarlm_the_bell_tb;

    @BindView(R.id.rl_gps_bind_phone_tip)
    View rl_gps_bind_phone_tip;

    @BindView(R.id.ll_bind_phone)
    View ll_bind_phone;

    @BindView(R.id.rl_jiebang)
    View rl_jiebang;

    @BindView(R.id.warn_phone_update_iv)
    ImageView warn_phone_update_iv;

    @BindView(R.id.ll_bind_phone_add)
    LinearLayout ll_bind_phone_add;

    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;

    DeviceController presenter;

    private BindPhoneReceiver bindPhoneReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        // Views must be bound before initViews touches the annotated fields.
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.act_warn_phoneseting));
        bindPhoneReceiver = new BindPhoneReceiver(new BindPhoneCallback(this));
        // The receiver, built around a BindPhoneCallback for this activity, listens for this
        // action until onDestroy unregisters it.
        registerReceiver(bindPhoneReceiver, new IntentFilter("com.valmetor.partner.bindphone.success"));

        initViews();

        presenter = new DevicePresenterImpl();
        // The load comes after initViews, so the toggles start from the stored settings and
        // deliver then replaces them with the device's values.
        presenter.loadDeviceUsers3(this);
    }

    /**
     * 显示已绑定的手机号
     */
    protected void refreshBindPhone() {
        // TextUtils.isEmpty covers both null and empty, and in either case the text view keeps its
        // current text.
        if(!TextUtils.isEmpty((new UserInfo().getPhone()))) {
            tv_bind_phone.setText(new UserInfo().getPhone());
        }
    }

    /**
     * 返回成功时重新加载设备设置并刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload. Any other result keeps the current state.
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadDeviceUsers3(this);
            refreshBindPhone();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bindPhoneReceiver);
    }


    private void initViews() {
        refreshBindPhone();
        GPSSetting setting = new GPSSetting();
        // Initial states are set before the listeners are attached, so filling the toggles here
        // does not fire the switch listeners.
        alarlm_push_tb.setChecked(setting.isWarnTypePush());
        alarlm_sms_tb.setChecked(setting.isWarnTypeMessage());
        alarlm_the_bell_tb.setChecked(setting.isWarnTypeRing());
        alarlm_vibration_tb.setChecked(setting.isWarnTypeVibration());

        alarlm_push_tb.setOnCheckedChangeListener(new PushSwitchListener(this));

        alarlm_sms_tb.setOnCheckedChangeListener(new MessageSwitchListener(this));

        alarlm_vibration_tb.setOnCheckedChangeListener(new VibrationSwitchListener(this));

        alarlm_the_bell_tb.setOnCheckedChangeListener(new RingSwitchListener(this));

        warn_phone_update_iv.setOnClickListener(new BindPhoneClickListener(this));

        // The confirm view is looked up directly instead of being bound through the annotations.
        findViewById(R.id.warn_phone_update_ok).setOnClickListener(new WarnSettingClickListener(this));
    }



    @Override
    public void onCancelled() {
        Toast.makeText(this, getResources().getString(R.string.act_warn_phoneseting_b), Toast.LENGTH_SHORT).show();
        // The caller receives result code 100 when this screen closes on cancel.
        setResult(100);
        finish();

    }

    @Override
    public void deliver(MoguData<DeviceUserDomain> domain) {
        if (domain != null) {
            // Status 1088 only shows the act_warn_phoneseting_c message and leaves the toggles
            // unchanged. A null domain is ignored.
            if (domain.getStatuscode() == 1088) {
                Toast.makeText(this, getResources().getString(R.string.act_warn_phoneseting_c), Toast.LENGTH_SHORT).show();
            } else {
                // Any other status assumes that getData and getDevice are non-null.
                int warntype = domain.getData().getDevice().getWarntype();
                // Each toggle follows WarntypeCode.existsAuthority for its value: push 1, SMS 2,
                // ring 8, vibration 4. The listeners are attached by now, so any toggle whose
                // state changes here fires its listener.
                alarlm_push_tb.setChecked(WarntypeCode.existsAuthority(warntype, 1));
                alarlm_sms_tb.setChecked(WarntypeCode.existsAuthority(warntype, 2));
                alarlm_the_bell_tb.setChecked(WarntypeCode.existsAuthority(warntype, 8));
                alarlm_vibration_tb.setChecked(WarntypeCode.existsAuthority(warntype, 4));
                refreshBindPhone();
            }
        }
    }
}
