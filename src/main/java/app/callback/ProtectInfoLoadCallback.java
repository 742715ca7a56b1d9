/*
 * Parses the openGps reply and passes its DeviceProtect payload, or null when nothing was parsed,
 * to the view's loadProtectInfo, which calls deliver2.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;
import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ProtectInfoLoadCallback implements Callback.CommonCallback<String> {

    final DeviceRouteModelImpl presenter;
    final ProtectInfoCallback callback;

    ProtectInfoLoadCallback(DeviceRouteModelImpl presenter, ProtectInfoCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        GsonBuilder helper = new GsonBuilder();
        // The parsed reply is null for an empty body; null data is then forwarded.
        MoguData<DeviceProtect> data = helper.create().fromJson(s.toString(),new ProtectInfoTypeToken(this).getType());
        if(data != null && data.getStatuscode() == 200){

        }
        // Delivery happens whatever the status code is; null is delivered only when the parse
        // yields null.
        presenter.view.loadProtectInfo(data == null ? null : data.getData(), callback);

    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print, so deliver2 is not called in those cases.
        throwable.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onFinished() {

    }
}
