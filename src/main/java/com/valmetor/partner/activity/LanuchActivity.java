/*
 * Shows a launch screen and hands off to LaunchRedirectRunnable after a 2000 ms delay. The delay
 * is posted on each onResume and removed in onPause. Leaving within two seconds therefore cancels
 * the hand-off, and returning restarts the full delay. login() builds a new UserInfo and sends its
 * username and password to ApiClient.login with a LaunchRequestCallback. An
 * UnsupportedEncodingException from that call is only printed.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.UserInfo;
import app.network.ApiClient;

import java.io.UnsupportedEncodingException;

/**
 * 显示程序启动界面，在这里验证用户名与密码
 */
public class LanuchActivity extends Activity {

    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread.
     */
    private final Handler handler = new Handler();
    private Runnable redirectRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lanuch);
    }

    @Override
    protected void onResume() {
        super.onResume();

        redirectRunnable = new LaunchRedirectRunnable(this);
        handler.postDelayed(redirectRunnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until the first onResume. Removing the callback keeps the redirect from firing
        // while the screen is not in front.
        if (redirectRunnable != null) {
            handler.removeCallbacks(redirectRunnable);
        }
    }

    /**
     * 检测用户是否登录
     *
     */
    final void login() {
        UserInfo credential = new UserInfo();
        try {
            ApiClient.getInstance().login(credential.getUsername(), credential.getPassword(), new LaunchRequestCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
