/*
 * Receives the cooperation-store reply as a String, logs it, decodes it with Gson into MoguData of
 * a CooperationStore list and passes it to the owning loader.
 */
package app.cooperation;

import com.valmetor.partner.bean.CooperationStore;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class StoreRequestCallback implements Callback.CommonCallback<String> {
	final CooperationStoreLoader owner;

	StoreRequestCallback(CooperationStoreLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		// Failures only print the trace, so the loader's listener hears nothing.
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
		LogUtil.logInfo(result.toString());

		GsonBuilder gsonHelper = new GsonBuilder();
		// StoreTypeToken keeps the generic element type, which a plain class literal would lose to
		// erasure.
		MoguData<List<CooperationStore>> data = gsonHelper.create().fromJson(result
				.toString(), new StoreTypeToken(this).getType());
		
		owner.onStoresLoaded(data);

	}
}
