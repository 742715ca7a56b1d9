/*
 * Receives the cycling-order reply, logs it, decodes it with Gson into MoguData of a CyclingOrder
 * list, and routes it through the requester's listener with the per-request callback, so each
 * reply reaches the caller that asked.
 */
package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class CyclingSubmitCallback implements Callback.CommonCallback<String> {
	final CyclingOrderRequesterImpl owner;
	final CyclingOrdersCallback callback;

	CyclingSubmitCallback(CyclingOrderRequesterImpl owner, CyclingOrdersCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		// Cancellation and errors only print the trace, and no callback fires.
		cex.printStackTrace();

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		ex.printStackTrace();

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());

		GsonBuilder gsonHelper = new GsonBuilder();
		// A null parse result is passed on unchanged.
		MoguData<List<CyclingOrder>> data = gsonHelper.create().fromJson(result
				.toString(), new CyclingSubmitTypeToken(this).getType());
		
		owner.listener.onOrdersLoaded(data, callback);
	}
}
