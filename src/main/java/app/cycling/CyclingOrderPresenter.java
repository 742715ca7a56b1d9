/*
 * Entry point for cycling-order requests: submit goes to a requester that reports back to this
 * presenter, which then forwards each result to that request's own callback.
 */
package app.cycling;

import com.valmetor.partner.bean.CyclingOrder;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public class CyclingOrderPresenter implements CyclingListener, CyclingOrderSubmitter {

	private CyclingOrderRequester requester = new CyclingOrderRequesterImpl(this);

	@Override
	public void onOrdersLoaded(MoguData<List<CyclingOrder>> data,
			CyclingOrdersCallback callback) {
		callback.onOrdersLoaded(data);

	}

	@Override
	public void submit(int reqPage, CyclingOrder pOrder, CyclingOrdersCallback callback) {
		requester.submit(reqPage, pOrder, callback);

	}
}
