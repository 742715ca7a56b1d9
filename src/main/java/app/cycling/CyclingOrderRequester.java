/*
 * Sends one paged cycling-order request whose result reaches the given callback.
 */
package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;

public interface CyclingOrderRequester {
	
	void submit(int reqPage, CyclingOrder pOrder, CyclingOrdersCallback callback);
	
}
