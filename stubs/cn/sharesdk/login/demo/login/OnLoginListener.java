// Stand-in for ShareSDK sample's login OnLoginListener (sign-in/share service); written from this app's calls.
package cn.sharesdk.login.demo.login;

import java.util.HashMap;

public interface OnLoginListener {
    /** Signed in on platform with profile res; true accepts the sign-in. */
    boolean onLogin(String platform, HashMap<String, Object> res);

    boolean onRegister(UserInfo info);
}
