/*
 * Parses the startProtect reply and passes a non-null DeviceProtect payload to the view's
 * loadProtect, which calls deliver on the caller's callback.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;
import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ProtectLoadCallback implements Callback.CommonCallback<String> {

    final DeviceRouteModelImpl presenter;
    final ProtectCallback callback;

    ProtectLoadCallback(DeviceRouteModelImpl presenter,ProtectCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        GsonBuilder helper = new GsonBuilder();
        MoguData<DeviceProtect> data = helper.create().fromJson(s.toString(),new ProtectTypeToken(this).getType());
        // A null parse or a null payload delivers nothing, as do errors and cancels, so the caller
        // gets no answer in those cases.
        if(data != null && data.getData()!=null)
            presenter.view.loadProtect(data.getData(),callback);

    }

    @Override
    public void onError(Throwable throwable, boolean b) {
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
