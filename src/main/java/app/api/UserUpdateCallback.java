/*
 * A string callback that ties one ApiModelImpl to one UserUpdateListener. On success, the model's
 * view gets the parsed User reply with that listener; on error, unlike the Integral callbacks, the
 * user also sees a toast.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * Parses the reply and passes it through the model's view. An error says the setting failed;
 * cancels are only printed.
 */
class UserUpdateCallback implements Callback.CommonCallback<String> {
    final ApiModelImpl model;
    final UserUpdateListener listener;

    UserUpdateCallback(ApiModelImpl m, UserUpdateListener l) {
        model = m;
        listener = l;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onError(Throwable e, boolean b) {
        e.printStackTrace();
        // The toast follows the stack trace on every error whatever its cause, so each kind of
        // failure shows the same fixed message.
        ToastUtil.show("设置失败，请检查网络");
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response);
        MoguData<User> dm = new GsonBuilder().create().fromJson(response, new TypeToken<MoguData<User>>() {
        }.getType());
        model.view.onUserUpdated(dm, listener);
    }
}
