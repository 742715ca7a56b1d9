/*
 * Parses the reply text into a MoguData<Device> through DeviceQueryTypeToken and passes it, with
 * the caller's DeviceCallback, to owner.view.deliverDevice. The raw reply is logged at debug level
 * before parsing.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class DeviceQueryCallback implements CommonCallback<String> {

	final DeviceCallback listener;
	final DeviceRouteModelImpl owner;

	DeviceQueryCallback(DeviceRouteModelImpl owner, DeviceCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		DeviceQueryTypeToken typeToken = new DeviceQueryTypeToken(this);
		MoguData<Device> moguData = new GsonBuilder().create().fromJson(result.toString(),
				typeToken.getType());
		owner.view.deliverDevice(moguData, listener);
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
