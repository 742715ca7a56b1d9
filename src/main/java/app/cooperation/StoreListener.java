/*
 * Receives the decoded cooperation-store reply once StoreRequestCallback parses it.
 */
package app.cooperation;

import com.valmetor.partner.bean.CooperationStore;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface StoreListener {
	
	void onStoresLoaded(MoguData<List<CooperationStore>> storeData);
	
}
