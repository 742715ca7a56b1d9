/*
 * Parses a reply into MoguData<DeviceProtect> through ProtectTypeToken2 and hands only the inner
 * DeviceProtect, with the caller's ProtectCallback, to owner.view.deliverProtectUpdate. Unlike the
 * device callbacks, the envelope itself is not passed on.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class ProtectCallback2 implements CommonCallback<String> {

	final ProtectCallback listener;
	final DeviceRouteModelImpl owner;

	ProtectCallback2(DeviceRouteModelImpl owner, ProtectCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		ProtectTypeToken2 typeToken = new ProtectTypeToken2(this);
		MoguData<DeviceProtect> moguData = new GsonBuilder().create().fromJson(
				result.toString(), typeToken.getType());

		// Gson's fromJson returns null for an empty reply, so both the envelope and its data are
		// checked before use.
		if (moguData != null) {
			if (moguData.getData() != null) {
				DeviceProtect protectData = moguData.getData();
				GPSSetting settingData = new GPSSetting();
				if (protectData.getStatus() != null) {
					settingData.setRobberOnOff(protectData.getStatus() == 0);
				}
				if (protectData.getScope() != null) {
					settingData.setRangeSet(protectData.getScope());
				}
				if (protectData.getAddress() != null) {
					settingData.setAddress(protectData.getAddress());
				}
				settingData.setGPSLat(protectData.getLatitude());
				settingData.setGPSLng(protectData.getLongitude());

				settingData.setGPSFollowId(protectData.getId() + "");
				settingData.setGPSFollowHostUserId(protectData.getUserId() + "");
			}
		}

		// The null check on moguData keeps a missing envelope from throwing here; the view then
		// receives null as the data.
		owner.view.deliverProtectUpdate(moguData != null ? moguData.getData() : null, listener);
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
