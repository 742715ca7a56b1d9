/*
 * Acts as a pass-through screen. It registers itself with MoGuApplication and starts the
 * ThirdPartyLogin activity, with a LoginThirdPartyListener attached to a ThirdPartyLogin instance.
 * It then finishes at once, so only the login screen stays on the back stack.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.tpl.ThirdPartyLogin;

import com.valmetor.partner.MoGuApplication;

/**
 * 中间转
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoGuApplication.getInstance().registerActivity(this);
        openThirdPartyLogin();
        //close current activity
        finish();
    }


    /**
     * 设置第三方登录监听
     *
     */
    private void openThirdPartyLogin() {
        ThirdPartyLogin tpl = new ThirdPartyLogin();
        tpl.setOnLoginListener(new LoginThirdPartyListener(this));
        startActivity(new Intent(this, ThirdPartyLogin.class));
    }

}
