/*
 * Carries the getUsers reply from the network back through the view to the caller's
 * UserListListener.
 */
package app.api;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.ToastUtil;

import org.xutils.common.Callback;

import com.google.gson.GsonBuilder;

/**
 * Parses the getUsers reply as a page of User. An error says the setting failed; cancels are only
 * printed.
 */
class UserPageCallback implements Callback.CommonCallback<String> {
    final UserListListener listener;
    final ApiModelImpl model;

    UserPageCallback(ApiModelImpl m, UserListListener l) {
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
        // The toast text is shown as it is, and the listener is still not called.
        ToastUtil.show("设置失败，请检查网络");
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug(response.toString());
        // MoguPageData<User> is passed where the view expects MoguData<User>, which compiles
        // because the page type is a subtype of it.
        MoguPageData<User> dm = new GsonBuilder().create().fromJson(response.toString(), new UserPageType(this).getType());
        // Forwarded with no status check.
        model.view.onUsers(dm, listener);
    }
}
