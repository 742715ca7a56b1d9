// Stand-in for ShareSDK's Platform (sign-in/share service); written from this app's calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in platform with no service behind it: showUser() signs in at once and reports
 * onComplete(platform, ACTION_USER_INFOR, profile) on the main looper, with a PlatformDb whose
 * user id is NAME + "_user"; removeAccount() signs out (isAuthValid() tells).
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private boolean valid;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public boolean isAuthValid() {
        return valid;
    }

    public void removeAccount() {
        valid = false;
    }

    /** Fetches the profile of the given account (null: the signed-in one), signing in first. */
    public void showUser(String account) {
        valid = true;
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }
}
