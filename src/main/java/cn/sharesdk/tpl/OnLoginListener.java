package cn.sharesdk.tpl;

import java.util.HashMap;

/**
 * Told about a third-party sign-in and about a new user's sign-up; true accepts it.
 */
public interface OnLoginListener {

    boolean onSignin(String platform, HashMap<String, Object> res);

    boolean onSignUp(UserInfo info);
}
