/*
 * Handles the device-users result that UnbindClickListener requests. When a freshly created
 * GPSSetting reports a main-bound device, it opens RelieveBindingActivity for the listener's
 * device. Otherwise it shows a toast that only the device owner may do this. The delivered result
 * is not read, and cancellation does nothing.
 */
package com.valmetor.partner.adapter;

import android.content.Intent;

import com.valmetor.partner.activity.RelieveBindingActivity;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

import app.callback.DeviceUsersCallback;

class UnbindCallback implements DeviceUsersCallback
{

    final UnbindClickListener parent;
    UnbindCallback(UnbindClickListener parent)
    {this.parent=parent;}

    @Override
    public void onCancelled()
    {

    }

    @Override
    public void deliver(MoguData<DeviceUserDomain> result)
    {
        // 如果操作者为设备拥有者则进入解除绑定页面
        GPSSetting gpsSet = new GPSSetting();
        if (gpsSet.isMainBindDevice()) {

            Intent intent = new Intent(parent.activity, RelieveBindingActivity.class);
            // The id is sent as a string, so id 42 arrives as the extra "42".
            intent.putExtra("deviceId", parent.device.getId()+"");

            parent.activity.startActivity(intent);

        } else
        {
            ToastUtil.show(parent.activity, "设备的主人才可以操作");
        }
    }
}
