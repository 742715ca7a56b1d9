/*
 * Parses a device reply into MoguData<DeviceUserDomain> and fills a GPSSetting for three known
 * status codes. It then always hands the result to the view along with its listener.
 */
package app.api;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

class DeviceQueryCallback implements Callback.CommonCallback<String> {
    final DeviceBindListener listener;
    final ApiModelImpl model;

    DeviceQueryCallback(ApiModelImpl m, DeviceBindListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onError(Throwable t, boolean b) {
        t.printStackTrace();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String deviceDomain) {
        LogUtil.logDebug(deviceDomain.toString());
        MoguData<DeviceUserDomain> dm = new GsonBuilder().create().fromJson(deviceDomain.toString(), new DeviceQueryType(this).getType());
        // Both checks guard the getData().getDevice() calls below; when data is present, the
        // branches take it that getDevice() is not null.
        if (dm != null && dm.getData() != null) {
            // Statuses 200 and 1087 set the id, the device id and the binding flag. Status 1111
            // sets the id and the device id but leaves binding unset. Any other code skips this
            // block.
            if (dm.getStatuscode() == 200) {
                final GPSSetting setting = new GPSSetting();
                // Concatenating with an empty string turns the numeric id into text; for example,
                // 42 becomes "42".
                setting.setId("" + dm.getData().getDevice().getId());
                setting.setGPSDeviceId(dm.getData().getDevice().getDeviceId());
                setting.setBinding(true);
            } else if (dm.getStatuscode() == 1087) {
                final GPSSetting setting = new GPSSetting();
                setting.setId("" + dm.getData().getDevice().getId());
                setting.setGPSDeviceId(dm.getData().getDevice().getDeviceId());
                setting.setBinding(true);
            } else if (dm.getStatuscode() == 1111) {
                final GPSSetting setting = new GPSSetting();
                setting.setId("" + dm.getData().getDevice().getId());
                setting.setGPSDeviceId(dm.getData().getDevice().getDeviceId());
            }
        }
        // Runs for every successful reply, outside the null checks, so the listener may get null
        // or a non-200 status and must check for itself.
        model.view.onDeviceQueried(dm, listener);
    }
}
