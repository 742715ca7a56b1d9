/*
 * Turns the reply text into a MoguData<Device> and hands it, with the caller's
 * DeviceStatusCallback, to owner.view.deliverDeviceStatus. Gson needs DeviceTypeToken to keep the
 * Device type argument, which erasure would otherwise drop.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class DeviceCallback2 implements CommonCallback<String> {

	final DeviceStatusCallback listener;
	final DeviceRouteModelImpl owner;

	DeviceCallback2(DeviceRouteModelImpl owner, DeviceStatusCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		DeviceTypeToken typeToken = new DeviceTypeToken(this);
		MoguData<Device> moguData = new GsonBuilder().create().fromJson(result.toString(),
				typeToken.getType());
		owner.view.deliverDeviceStatus(moguData, listener);
	}

	@Override
	public void onCancelled(CancelledException exception) {
		exception.printStackTrace();
	}

	/**
	 * Failures and cancellations only print a stack trace, so the listener hears nothing in those
	 * cases.
	 */
	@Override
	public void onError(Throwable throwable, boolean e) {
		throwable.printStackTrace();
	}

	@Override
	public void onFinished() {
	}

}
