// Stand-in for ShareSDK sample's LoginApi (sign-in/share service); written from this app's calls.
package cn.sharesdk.login.demo.login;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Signs in with the chosen platform: asks it for the user's profile; when the profile arrives the
 * OnLoginListener's onLogin is told first, then the caller's PlatformActionListener gets every
 * result (onComplete, onError, onCancel).
 */
public class LoginApi {
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    public void login(Context context, final PlatformActionListener listener) {
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(context, platform);
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                if (action == Platform.ACTION_USER_INFOR && loginListener != null) {
                    loginListener.onLogin(p.getName(), res);
                }
                if (listener != null) {
                    listener.onComplete(p, action, res);
                }
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                if (listener != null) {
                    listener.onError(p, action, t);
                }
            }

            @Override
            public void onCancel(Platform p, int action) {
                if (listener != null) {
                    listener.onCancel(p, action);
                }
            }
        });
        plat.SSOSetting(false);
        plat.showUser(null);
    }
}
