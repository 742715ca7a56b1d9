/*
 * Gets decoded cycling orders together with the callback of the request that asked for them.
 */
package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface CyclingListener {

	void onOrdersLoaded(MoguData<List<CyclingOrder>> ordersData, CyclingOrdersCallback callback);
	
}
