/*
 * Final receiver of one request's decoded cycling-order data.
 */
package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface CyclingOrdersCallback {
	
	void onOrdersLoaded(MoguData<List<CyclingOrder>> orderData);
}
