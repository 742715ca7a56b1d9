/*
 * Parses a page of GPS records and forwards it to the view only when the status code is 200.
 */
package app.api;

import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import java.util.List;

import com.google.gson.GsonBuilder;

class GpsPageCallback implements Callback.CommonCallback<String> {
    final GpsPageListener listener;
    final ApiModelImpl model;

    GpsPageCallback(ApiModelImpl m, GpsPageListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        cancelledException.printStackTrace();
    }

    /**
     * Errors and cancels are only printed, and the listener is not told.
     */
    @Override
    public void onError(Throwable e, boolean b) {
        e.printStackTrace();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response.toString());
        MoguPageData<List<GPSDataTemp>> dm = new GsonBuilder().create().fromJson(response.toString(), new GpsPageType(this).getType());
        // Any other status is dropped, so a caller waiting for the page gets no reply at all.
        if (dm.getStatuscode() == 200) {
            model.view.onGpsPage(dm, listener);
        }
    }
}
