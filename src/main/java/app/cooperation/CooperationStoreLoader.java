/*
 * Asks ApiClient for cooperation stores and relays the decoded reply to the listener given at
 * construction, once StoreRequestCallback calls onStoresLoaded.
 */
package app.cooperation;

import app.network.ApiClient;

import com.valmetor.partner.bean.CooperationStore;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public class CooperationStoreLoader {

	private StoreListener listener;
	
	public CooperationStoreLoader(StoreListener listener) {
		this.listener = listener;
	}
	
	public void load() {
		try {
			ApiClient.getInstance().getCooperationStores(new StoreRequestCallback(this));
		} catch (Exception e) {
			// Any exception is only printed, and the listener then hears nothing.
			e.printStackTrace();
		}
	}

	public void onStoresLoaded(MoguData<List<CooperationStore>> stores) {
		listener.onStoresLoaded(stores);
	}

}
