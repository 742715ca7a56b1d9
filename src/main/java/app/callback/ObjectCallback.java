/*
 * Parses a reply into MoguData<Object> and passes it, with the caller's CommandCallback, to
 * owner.view.deliverCommandResult. With Object as the type argument, Gson fills the data field
 * with its default types, such as maps, lists, strings or doubles, rather than a fixed bean.
 */
package app.callback;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class ObjectCallback implements CommonCallback<String> {

	final CommandCallback listener;
	final DeviceRouteModelImpl owner;

	ObjectCallback(DeviceRouteModelImpl owner, CommandCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		ObjectTypeToken typeToken = new ObjectTypeToken(this);
		MoguData<Object> moguData = new GsonBuilder().create().fromJson(result.toString(),
				typeToken.getType());
		owner.view.deliverCommandResult(moguData, listener);
	}

	@Override
	public void onCancelled(CancelledException exception) {
		exception.printStackTrace();
	}

	@Override
	public void onError(Throwable throwable, boolean isOnCallback) {
		throwable.printStackTrace();
	}

	@Override
	public void onFinished() {
	}

}
