// Stand-in for ShareSDK's entry class (sign-in/share service); written from this app's calls.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

/** Keeps one Platform object per platform name. */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    /**
     * Does nothing in this stub, whereas ShareSDK's own initSDK sets the SDK up before any
     * platform is used.
     */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (QQ.NAME.equals(name)) {
                p = new QQ();
            } else if (QZone.NAME.equals(name)) {
                p = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                p = new SinaWeibo();
            } else if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else {
                return null;
            }
            PLATFORMS.put(name, p);
        }
        return p;
    }
}
