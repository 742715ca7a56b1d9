/*
 * Handles the endProtect reply. It clears the saved GPS follow data, then reports completion
 * through the view's loadProtectList, which in the presenter calls onCancelled.
 */
package app.callback;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;
import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ProtectUnbindCallback implements Callback.CommonCallback<String> {

    final DeviceRouteModelImpl presenter;
    final ProtectCallback callback;

    ProtectUnbindCallback(DeviceRouteModelImpl presenter, ProtectCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        GsonBuilder helper = new GsonBuilder();
        MoguData<Object> data = helper.create().fromJson(s.toString(),new UnbindTypeToken(this).getType());
        // Clearing runs before the status code is read, so it happens whatever the status code is.
        GPSSetting setting = new GPSSetting();                                  //清除保存数据
        setting.clearGPSFollow();
        if(data.getStatuscode() == 200){
        }

        presenter.view.loadProtectList(callback);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print; the saved data is kept and no callback runs.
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
