/*
 * Parses a reply into MoguData<ArrayList<User>> and hands the inner list, with the caller's
 * UserListCallback, to owner.view.deliverUsers. The generic list type comes from
 * UserListTypeToken, so each element is built as a User rather than a map.
 */
package app.callback;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.LogUtil;

import java.util.ArrayList;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class UserListCallback2 implements CommonCallback<String> {

	final UserListCallback listener;
	final DeviceRouteModelImpl owner;

	UserListCallback2(DeviceRouteModelImpl owner, UserListCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		UserListTypeToken typeToken = new UserListTypeToken(this);
		MoguData<ArrayList<User>> moguData = new GsonBuilder().create().fromJson(
				result.toString(), typeToken.getType());
		// An empty reply makes Gson return null, which is passed on as a null list rather than
		// dereferenced.
		owner.view.deliverUsers(moguData != null ? moguData.getData() : null, listener);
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
