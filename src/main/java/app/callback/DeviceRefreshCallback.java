/*
 * Handles the reply to the warn-setting update sent by loadDeviceUsers2. The body is only logged,
 * and success is reported through the view's loadDeviceUsers, which in the presenter calls
 * onCancelled.
 */
package app.callback;

import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

class DeviceRefreshCallback implements Callback.CommonCallback<String> {

    final DeviceRouteModelImpl presenter;
    final DeviceUsersCallback callback;

    DeviceRefreshCallback(DeviceRouteModelImpl presenter,DeviceUsersCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        presenter.view.loadDeviceUsers(callback);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print, so the caller's callback is not called in those cases.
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
