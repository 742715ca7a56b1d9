/*
 * Screen that shows one device passed in through the intent extra "Device". It displays the
 * device's id and phone as text, shows a QR code image of its id, password and type, and wires the
 * two buttons to unbind and recharge click listeners. onCreate must set the layout and call
 * ButterKnife.bind before setupDeviceInfo, because that method writes to the bound views.
 */
package com.valmetor.partner.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseToolbarActivity;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.sao.QrCodeEncoder;

public class DeviceInfoActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_group_tel)
    TextView tv_group_tel;
    @BindView(R.id.iv_group)
    ImageView iv_group;
    @BindView(R.id.bt_device_unbind)
    TextView bt_device_unbind;
    @BindView(R.id.bt_device_recharge)
    TextView bt_device_recharge;

    String rechargeUrl="file:///android_asset/sim_recharge.html";
    String urlKey="url";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);

        setupDeviceInfo();
    }

    public void setupDeviceInfo(){
        // The toolbar title is set even when no device arrives. Without the extra, the fields keep
        // their layout defaults and the buttons get no listeners.
        setupToolbar("设备信息");
        Device device = (Device) this.getIntent().getSerializableExtra("Device");
        if (device!=null) {
            tv_group_name.setText(device.getDeviceId());
            tv_group_tel.setText(device.getPhone());
            // The QR payload joins the three values with "|". For example, id A1, password 123 and
            // type 2 give "A1|123|2".
            String str= device.getDeviceId()+"|"+device.getDevicePwd()+"|"+device.getType();
            Bitmap bm = new QrCodeEncoder().encode(str);
            // A null bitmap from the encoder leaves the image view unchanged.
            if(bm!=null)iv_group.setImageBitmap(bm);
            // Both listeners get this activity, and the unbind listener also gets the device.
            bt_device_unbind.setOnClickListener(new UnbindClickListener(DeviceInfoActivity.this,device));
            bt_device_recharge.setOnClickListener(new HelpClickListener(DeviceInfoActivity.this));
        }
    }
}
