/*
 * Issues cycling-order requests through ApiClient and wraps the caller's callback in
 * CyclingSubmitCallback, so the reply comes back through the listener field.
 */
package app.cycling;

import app.network.ApiClient;

import com.valmetor.partner.bean.CyclingOrder;

import java.io.UnsupportedEncodingException;

public class CyclingOrderRequesterImpl implements CyclingOrderRequester {

	CyclingListener listener;
	
	public CyclingOrderRequesterImpl(CyclingListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void submit(int reqPage, CyclingOrder pOrder, CyclingOrdersCallback callback) {
		
		try {
			ApiClient.getInstance().getCyclingOrders(pOrder, reqPage, new CyclingSubmitCallback(this, callback));

		} catch (UnsupportedEncodingException e) {
			// Only encoding errors are caught here, and the callback then never fires.
			e.printStackTrace();
		}
		
	}
}
