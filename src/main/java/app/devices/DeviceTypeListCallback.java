/*
 * Parses the device type reply into MoguData<List<DeviceType>> with DeviceTypeListTypeToken and
 * passes it to DeviceApi.onDeviceTypes, which forwards it to the type listener. The reply text is
 * logged at info level before parsing.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceType;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class DeviceTypeListCallback implements CommonCallback<String> {

	final DeviceApi api;

	DeviceTypeListCallback(DeviceApi api) {
		this.api = api;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logInfo(result.toString());
		DeviceTypeListTypeToken typeToken = new DeviceTypeListTypeToken(this);
		MoguData<List<DeviceType>> moguData = new GsonBuilder().create().fromJson(result.toString(), typeToken.getType());
		api.onDeviceTypes(moguData);
	}

	@Override
	public void onCancelled(CancelledException e) {
		e.printStackTrace();
	}

	@Override
	public void onError(Throwable e, boolean isOnCallback) {
		e.printStackTrace();
	}

	@Override
	public void onFinished() {
	}

}
