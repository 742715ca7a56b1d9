/*
 * Handles the reply to closing the alarm on Device33Fragment.
 */
package com.valmetor.partner.fragment;

import app.callback.DeviceCallback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

class Device33CloseAlarmCallback implements DeviceCallback {
  final Device33Fragment fragment;
  
  Device33CloseAlarmCallback(Device33Fragment device33Fragment) 
  {
    this.fragment = device33Fragment;
  }

  @Override
  public void deliver(MoguData<Device> deviceData) 
  {
    // Loading ends and the notification under defaultCode is cancelled, whatever the status code.
    fragment.setLoading(false);
    fragment.toastHelper.cancelNotification(fragment.defaultCode);
    // Only status 200 turns protection off; any other code leaves the switch unchanged and toasts
    // the message, and "" + makes a null message show as "null".
    if (deviceData.getStatuscode() == 200) {
      fragment.protectionOn = false;
      fragment.updateSwitch(false);
    } else {
      ToastUtil.show(fragment.activity, "" + deviceData.getMessage());
    }
  }
}
