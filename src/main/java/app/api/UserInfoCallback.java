/*
 * Parses the user-info reply as MoguData<User> and routes it through the view to the listener with
 * no status check.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

class UserInfoCallback implements Callback.CommonCallback<String> {
    final UserInfoListener listener;
    final ApiModelImpl model;

    UserInfoCallback(ApiModelImpl m, UserInfoListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    /**
     * Failures are only printed; the listener is not called.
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
        MoguData<User> dm = new GsonBuilder().create().fromJson(response.toString(), new UserInfoType(this).getType());
        // A non-200 reply still reaches the listener.
        model.view.onUserInfo(dm, listener);
    }
}
