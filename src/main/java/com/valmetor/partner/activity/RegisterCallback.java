/*
 * Handles the xUtils response to a registration request for RegisterActivity. A reply is parsed
 * with Gson into MoguData<User> through RegisterUserTypeToken. Status code 200 stores the user,
 * records the account and password in a UserInfo, and moves to the main screen; any other code
 * shows the server's message. A network error shows a failure toast.
 */
package com.valmetor.partner.activity;

import android.widget.Toast;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.UserUtils;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class RegisterCallback implements Callback.CommonCallback<String>{

    final RegisterActivity activity;
    final String account;
    final String password;

    RegisterCallback(RegisterActivity registerActivity, String account, String password) {
        this.activity = registerActivity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.logDebug(result.toString());
        // The loading dialog is dismissed before parsing, so it closes whether the status accepts
        // or rejects the registration.
        activity.loadingDialog.dismiss();
        // A TypeToken subclass is needed so that the generic type MoguData<User> survives erasure
        // and Gson builds the right nested objects.
        MoguData<User> userResult = new GsonBuilder().create().fromJson(result.toString(), new RegisterUserTypeToken(this).getType());
        if (userResult.getStatuscode() == 200){
            UserUtils.toUserInfo(userResult.getData());
            UserInfo userInfo = new UserInfo();
            userInfo.setUsername(account);
            userInfo.setPassword(password);
            activity.navigateToMain();
        }else{
            Toast.makeText(activity, userResult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.loadingDialog.dismiss();
        ex.printStackTrace();
        Toast.makeText(activity, "注册失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        cex.printStackTrace();
    }

    @Override
    public void onFinished() {
    }

}
