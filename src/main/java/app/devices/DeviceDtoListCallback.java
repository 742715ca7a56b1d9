/*
 * Parses the device list reply into MoguData<List<DeviceDTO>> with DeviceDtoListTypeToken and
 * hands it to DeviceApi.onDeviceList, which forwards it to the DTO listener. The raw reply is
 * logged at info level first.
 */
package app.devices;

import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class DeviceDtoListCallback implements CommonCallback<String> {

	final DeviceApi api;

	DeviceDtoListCallback(DeviceApi api) {
		this.api = api;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logInfo(result.toString());
		DeviceDtoListTypeToken typeToken = new DeviceDtoListTypeToken(this);
		MoguData<List<DeviceDTO>> moguData = new GsonBuilder().create().fromJson(
				result.toString(), typeToken.getType());
		api.onDeviceList(moguData);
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
