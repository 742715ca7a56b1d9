/*
 * Caller-facing contract for submitting a paged cycling-order request.
 */
package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;

public interface CyclingOrderSubmitter {
	
	void submit(int reqPage, CyclingOrder pOrder, CyclingOrdersCallback callback);
}
