/*
 * Parses a reply into MoguData<Device> via DeviceStatusTypeToken and passes it, with the caller's
 * DeviceAlarmCallback, to owner.view.deliverDeviceAlarm. The same Device type is used as in the
 * other device callbacks; only the view method and the listener type differ.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class DeviceStatusCallback2 implements CommonCallback<String> {

	final DeviceAlarmCallback listener;
	final DeviceRouteModelImpl owner;

	DeviceStatusCallback2(DeviceRouteModelImpl owner,
			DeviceAlarmCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		DeviceStatusTypeToken typeToken = new DeviceStatusTypeToken(this);
		MoguData<Device> moguData = new GsonBuilder().create().fromJson(result.toString(),
				typeToken.getType());
		owner.view.deliverDeviceAlarm(moguData, listener);
	}

	@Override
	public void onCancelled(CancelledException exception) {
		exception.printStackTrace();
	}

	@Override
	public void onError(Throwable throwable, boolean e) {
		throwable.printStackTrace();
	}

	@Override
	public void onFinished() {
	}

}
