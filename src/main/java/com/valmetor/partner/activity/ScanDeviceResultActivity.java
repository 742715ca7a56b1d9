/*
 * Shows the result of a device-binding attempt, read from the "moguData" intent extra, by making
 * one of three layouts visible: success, already bound or failure. Status 200 sends two broadcasts
 * and asks DevicePresenterImpl to refresh device users through ScanDeviceUsersCallback. Status
 * 1111 shows the phone number of the device's first user. Any other status shows the result's
 * message. The buttons close the screen, open a help page, or start WarnPhoneSettingActivity or
 * BindPhoneActivity with request code 100, and any result for that code closes this screen.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.DevicePresenterImpl;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.List;

public class ScanDeviceResultActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout successLayout, failLayout, alreadyBoundLayout;
   @BindView(R.id.bind_equip_number_tv)
    TextView bind_equip_number_tv;
   @BindView(R.id.device_already_bind_ig)
    ImageView device_already_bind_ig;
    /**
     * Read once in initViews. A missing extra leaves it null, and the status check then throws.
     */
    private MoguData<DeviceUserDomain> bindResult;

    /**
     * A local asset page handed to HelpExplainActivity under urlKey.
     */
    private String failHelpUrl = "file:///android_asset/bind_fail_help.html";
    private String urlKey = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_device_result);
        // Fields are bound before initViews, because fillPhoneNumber writes to
        // bind_equip_number_tv.
        ButterKnife.bind(this);

        initViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both WarnPhoneSettingActivity and BindPhoneActivity are started with code 100. Any
            // result for that code closes this screen, whatever its resultCode.
            case 100:
                finish();
                break;

        }
    }

    public void initViews() {
        alreadyBoundLayout = findViewById(R.id.activity_binding_equipment_already);
        failLayout = findViewById(R.id.activity_binding_equipment_fail);
        successLayout = findViewById(R.id.activity_binding_equipment_succ);
        findViewById(R.id.bind_equip_already_close).setOnClickListener(this);
        findViewById(R.id.device_already_bind_ig).setOnClickListener(this);
        findViewById(R.id.bind_equip_succ_close).setOnClickListener(this);
        findViewById(R.id.bind_equip_succ_next).setOnClickListener(this);
        findViewById(R.id.bind_equip_fail_close).setOnClickListener(this);
        findViewById(R.id.bind_equip_fail_help).setOnClickListener(this);
        bindResult = (MoguData<DeviceUserDomain>) getIntent().getSerializableExtra("moguData");
        GPSSetting gpsSetting = new GPSSetting();
        gpsSetting.setWarnTypePush(true);
        gpsSetting.setWarnTypeVibration(true);
        gpsSetting.setWarnTypeRing(true);
        // Success notifies any registered receivers through the two broadcasts before showing the
        // success layout.
        if (bindResult.getStatuscode() == 200) {
            sendBroadcast(new Intent("com.valmetor.partner.binddevice.success"));
            sendBroadcast(new Intent("com.valmetor.partner.refresh.device"));
            failLayout.setVisibility(View.GONE);
            alreadyBoundLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            DevicePresenterImpl deviceController = new DevicePresenterImpl();
            ScanDeviceUsersCallback callback = new ScanDeviceUsersCallback(this);
            deviceController.refreshDeviceUsers(callback);
        } else if (bindResult.getStatuscode() == 1111) {
            // 设备已被绑定
            failLayout.setVisibility(View.GONE);
            alreadyBoundLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            fillPhoneNumber();
        } else {
            TextView devicefailMsg = findViewById(R.id.bind_equip_fail_msg);
            // A null message shows an empty string rather than the text "null".
            devicefailMsg.setText(bindResult.getMessage() == null ? "" : bindResult.getMessage().toString());
            failLayout.setVisibility(View.VISIBLE);
            alreadyBoundLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The phone stays empty unless the user list is non-empty, its first entry is non-null and the
     * device id is present. For example, an empty list leaves the text view blank.
     */
    private void fillPhoneNumber() {
        String phone = "";
        String id = "";
        if (null != bindResult && null != bindResult.getData() && null != bindResult.getData().getUserList()) {
            List<User> users = bindResult.getData().getUserList();
            // The first user's phone is shown when the user list is not empty.
            if (null != users && !users.isEmpty() && null != users.get(0) && null != bindResult.getData().getDevice() && null != bindResult.getData().getDevice().getId()) {
                phone = users.get(0).getPhone();
            }
            if (null != bindResult && null != bindResult.getData() && null != bindResult.getData().getDevice() && null != bindResult.getData().getDevice().getId()) {
                id = bindResult.getData().getDevice().getId() + "";
            }
        }

        bind_equip_number_tv.setText(phone);

    }

    @Override
    public void onClick(View v) {
        // The close buttons on all three layouts share one branch.
        switch (v.getId()) {
            case R.id.bind_equip_succ_close:
            case R.id.bind_equip_already_close:
            case R.id.bind_equip_fail_close:
                finish();
                break;
            case R.id.bind_equip_succ_next:
                startActivityForResult(
                        new Intent().setClass(ScanDeviceResultActivity.this, WarnPhoneSettingActivity.class), 100);
                break;
            // Applies the same phone and id rules as fillPhoneNumber, with each falling back to an
            // empty string, and passes both to BindPhoneActivity along with bindPhoneType 2.
            case R.id.device_already_bind_ig:
                String phone = "";
                String id = "";
                if (null != bindResult && null != bindResult.getData() && null != bindResult.getData().getUserList()) {
                    List<User> users = bindResult.getData().getUserList();
                    if (null != users && !users.isEmpty() && null != users.get(0) && null != bindResult.getData().getDevice() && null != bindResult.getData().getDevice().getId()) {
                        phone = users.get(0).getPhone();
                    }
                    if (null != bindResult && null != bindResult.getData() && null != bindResult.getData().getDevice() && null != bindResult.getData().getDevice().getId()) {
                        id = bindResult.getData().getDevice().getId() + "";
                    }
                }
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("bindPhoneType", 2);
                intent.putExtra("bindPhone", phone);
                intent.putExtra("bindDeviceId", id);
                startActivityForResult(intent, 100);
                finish();
                break;
            // Opens the help page, passing its asset URL under the "url" key.
            case R.id.bind_equip_fail_help:
                Intent intent1 = new Intent();
                intent1.putExtra(urlKey, failHelpUrl);
                intent1.setClass(this, HelpExplainActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
