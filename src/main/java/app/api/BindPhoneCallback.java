/*
 * Handles the reply to a captcha-checked device binding. It keeps the phone and bind type from the
 * request so they are at hand when the reply is parsed.
 */
package app.api;

import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

class BindPhoneCallback implements Callback.CommonCallback<String> {
    final DeviceBindListener listener;
    final ApiModelImpl model;
    final int bindType;
    final String phone;

    BindPhoneCallback(ApiModelImpl m, int type, String mobile, DeviceBindListener l) {
        model = m;
        bindType = type;
        phone = mobile;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException c) {
        c.printStackTrace();
    }

    /**
     * A transport failure shows a toast and never reaches the listener.
     */
    @Override
    public void onError(Throwable t, boolean b) {
        t.printStackTrace();
        ToastUtil.show("绑定失败，请检查网络");
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response.toString());
        final GsonBuilder helper = new GsonBuilder();
        // BindResultType makes Gson build MoguData with an untyped payload. Only the status code
        // and message are read from it.
        MoguData<Object> returnData = helper.create().fromJson(response.toString(), new BindResultType(this).getType());
        // Only statuscode 200 notifies the listener. Any other code shows the server's message, and
        // an error shows a network failure.
        if (returnData.getStatuscode() == 200) {
            // Bind type 2 also marks a new GPSSetting as bound before the listener is notified.
            if (bindType == 2) {
                final GPSSetting setting = new GPSSetting();
                setting.setBinding(true);
            }
            final UserInfo info = new UserInfo();
            info.setPhone(phone);
            // The listener is reached through the presenter, the same path the other results take.
            model.view.notifyDeviceDone(listener);

        } else {
            ToastUtil.show(returnData.getMessage());
        }
    }
}
