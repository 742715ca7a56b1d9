/*
 * Answers third-party login events for the login screen. It returns true for both sign-in and
 * sign-up without reading the platform, the result map or the user info.
 */
package com.valmetor.partner.activity;

import cn.sharesdk.tpl.OnLoginListener;
import cn.sharesdk.tpl.UserInfo;

import java.util.HashMap;

class LoginThirdPartyListener implements OnLoginListener {
    final LoginActivity activity;
    LoginThirdPartyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSignin(String platform, HashMap<String, Object> res) {
        return true;
    }

    @Override
    public boolean onSignUp(UserInfo info) {
        return true;
    }
}
