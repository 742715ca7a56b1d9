/*
 * Binds an alarm phone number to a device with an SMS code. bindType from the intent (1 by
 * default) decides the path. The code button validates the number, calls queryDevice and starts a
 * countdown through handler and countdownRunnable. The confirm button sends the number, code,
 * bindType and deviceId to bindDevice. Results come back through the DeviceBindListener callbacks,
 * which post events, send broadcasts, open the warning-phone settings screen and finish this
 * activity.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiPresenter;
import app.api.ApiRequests;
import app.api.DeviceBindListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.EventMessage;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivity extends BaseToolbarActivity implements View.OnClickListener,DeviceBindListener{

    @BindView(R.id.et_verification_code)
    EditText et_verification_code;

    @BindView(R.id.bt_code)
    TextView bt_code;

    @BindView(R.id.bt_confirmation)
    ImageView bt_confirmation;

    @BindView(R.id.alarlm_phone)
    EditText alarlm_phone;

    private ApiRequests presenter;
    private int bindType;
    private String deviceId;
    /**
     * Phone already bound to the device, passed in by the caller; with bindType 2 the entered
     * number must equal it before a code is requested.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the base class sets content views there, and
        // window features cannot be requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Replaces the base layout. ButterKnife then binds from this layout, including
        // base_tool_bar, before setupToolbar uses it.
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.act_bind_phone));
        //是主人绑定还是家人绑定
        bindType = getIntent().getIntExtra("bindPhoneType", 1);
        deviceId = getIntent().getStringExtra("bindDeviceId");
        phone = getIntent().getStringExtra("bindPhone");
        LogUtil.logDebug(deviceId+":"+phone+":"+bindType+":"+alarlm_phone.getId());
        initListeners();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ApiPresenter();
    }

    /**
     * 初始化View的监听事件
     */
    private void initListeners(){
       bt_code.setOnClickListener(this);
        bt_confirmation.setOnClickListener(this);
        // With bindType 2 the phone field is prefilled with the known phone, or a toast is shown
        // when there is none; other types leave the field empty.
        if(bindType==2){
            if (!TextUtils.isEmpty(phone)){
                alarlm_phone.setText(phone);
            }else{
                ToastUtil.showToast(this,"请设备主人先绑定设备告警号码");
            }
        }

    }

    /**
     * Accepts a 1, one digit 3-8, then exactly nine digits, so exactly 11 digits:
     * 13812345678 passes, 12345678901 fails.
     */
    private boolean isValidPhone(String phoneStr) {
        //验证手机号
        String str = "[1][3-8]\\d{9}";
        // matches requires the whole input to fit the pattern, so a number with spaces or a
        // country prefix fails.
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(phoneStr);
        return m.matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                // Both buttons start with the same check: an empty or invalid number shows
                // act_bind_phone_a and stops there.
                if (TextUtils.isEmpty(alarlm_phone.getText().toString()) || !isValidPhone(alarlm_phone.getText().toString())) {
                    ToastUtil.showToast(this, getResources().getString(R.string.act_bind_phone_a));
                    break;
                }
                // Any bindType other than 2 requests a code at once. Type 2 first needs a known
                // phone, and the entered number must match it exactly.
                if(bindType!=2){
                    presenter.queryDevice(alarlm_phone.getText().toString(), bindType, this);
                    // Disables the button, resets countdown to 60 and posts countdownRunnable to
                    // handler.
                    bt_code.setClickable(false);
                    countdown = 60;
                    handler.post(countdownRunnable);
                    break;
                }else{
                    if (TextUtils.isEmpty(phone)){
                        ToastUtil.showToast(this,R.string.bhone_tips_no_phone);
                        break;
                    }else{
                        if (alarlm_phone.getText().toString().equals(phone)){
                            presenter.queryDevice(alarlm_phone.getText().toString(), bindType, this);
                            bt_code.setClickable(false);
                            countdown = 60;
                            handler.post(countdownRunnable);
                            break;
                        }else{
                            ToastUtil.showToast(this,R.string.bhone_tips_diff_phone);
                            break;
                        }
                    }

                }

            // Reached only by its own id: every path of the bt_code case ends in break, so nothing
            // falls through.
            case R.id.bt_confirmation:
                if (TextUtils.isEmpty(alarlm_phone.getText().toString()) || !isValidPhone(alarlm_phone.getText().toString())) {
                    ToastUtil.showToast(this, getResources().getString(R.string.act_bind_phone_a));
                    break;
                }
                if (TextUtils.isEmpty(et_verification_code.getText().toString())) {
                    ToastUtil.showToast(this, getResources().getString(R.string.act_bind_phone_b));
                    break;
                }
                // deviceId is passed on as read from the intent, which is null if bindDeviceId was
                // not supplied.
                presenter.bindDevice(alarlm_phone.getText().toString(), et_verification_code.getText().toString(), bindType, deviceId, this);
                break;
            default:
                break;
        }
    }

    /**
     * Created along with the activity; onDestroy removes countdownRunnable from it.
     */
    Handler handler = new BindPhoneHandler(this);

    /**
     * Countdown value, set to 60 each time a code is requested.
     */
    int countdown;

    Runnable countdownRunnable = new BindPhoneCountdownTask(this);

    @Override
    public void onDeviceQueried(MoguData<DeviceUserDomain> data) {
        EventBus.getDefault().post(new EventMessage("71"));
        if (bindType == 1) {
            ToastUtil.showToast(this, getResources().getString(R.string.act_bind_phone_c));
            Bundle bundle = new Bundle();
            bundle.putString("number", alarlm_phone.getText().toString());
            Intent intent = new Intent("com.valmetor.partner.bindphone.success");
            intent.putExtras(bundle);
            sendBroadcast(intent);
        } else {
            if (data.getStatuscode() == 1041) {
                ToastUtil.showToast(this, data.getMessage().toString());
                return;
            }
            ToastUtil.showToast(this, getResources().getString(R.string.act_bind_phone_d));
            LogUtil.logError("ACTION_REFRESH_DEVICE");
            Intent  i_bind= new Intent("com.valmetor.partner.binddevice.success");
            sendBroadcast(i_bind);
            Intent intent = new Intent("com.valmetor.partner.refresh.device");
            sendBroadcast(intent);
            Intent warnPhoneIntent = new Intent("71");
            sendBroadcast(warnPhoneIntent);
            Intent warnphoneSetting = new Intent();
            startActivityForResult(warnphoneSetting.setClass(this, WarnPhoneSettingActivity.class), 100);
        }
        // -1 is RESULT_OK, so callers see success on both paths that reach this line.
        setResult(-1);
        finish();
    }

    @Override
    public void onDeviceDone() {
        ToastUtil.showToast(this,"绑定成功");
        EventBus.getDefault().post(new EventMessage("71"));
        Intent warnphoneSetting = new Intent();
        startActivity(warnphoneSetting.setClass(this, WarnPhoneSettingActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown post from running after the activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
    }

}
