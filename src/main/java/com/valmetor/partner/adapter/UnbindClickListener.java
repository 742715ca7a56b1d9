/*
 * Starts the unbind flow when the unbind control is tapped. It logs, builds a GPSSetting carrying
 * the device id, and asks a new DevicePresenterImpl to load device users. It passes an
 * UnbindCallback that holds this listener. The callback reads activity and device back through the
 * two package-visible fields.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.util.LogUtil;

import app.callback.DevicePresenterImpl;

class UnbindClickListener implements View.OnClickListener
{
   final DeviceInfoActivity activity;
   final Device device;
    UnbindClickListener(DeviceInfoActivity activity,Device device)
    {this.activity=activity;
    this.device=device;
    }

    @Override
    public void onClick(View v)
    {
        LogUtil.logDebug("bt_device_unbind");
        GPSSetting gpsSet = new GPSSetting();
        // The id is stored as a string, so id 42 becomes "42".
        gpsSet.setId(device.getId() + "");
        // 查询绑定信息
        LogUtil.logError("getFollowInfo");
        DevicePresenterImpl presenter=new DevicePresenterImpl();
        presenter.loadDeviceUsers3(new UnbindCallback(this));
    }
}
