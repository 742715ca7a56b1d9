// Stand-in for ShareSDK's OnekeyShare share panel (sign-in/share service); written from this app's calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the share's fields; show() has no service to send them to, so it records them (see
 * shares()), logs them and shows a short toast naming the platform and title.
 */
public class OnekeyShare {
    private static final List<HashMap<String, Object>> SHARES = new ArrayList<HashMap<String, Object>>();

    private final HashMap<String, Object> params = new HashMap<String, Object>();

    /** Every share shown so far, oldest first. */
    public static synchronized List<HashMap<String, Object>> shares() {
        return Collections.unmodifiableList(new ArrayList<HashMap<String, Object>>(SHARES));
    }

    /**
     * Silent, theme, dialog mode and the SSO switch are only stored in the map here and change
     * nothing about show(); in the SDK they change how the share is made.
     */
    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setTheme(OnekeyShareTheme theme) {
        params.put("theme", theme);
    }

    public void setDialogMode() {
        params.put("dialogMode", true);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.put("venueDescription", venueDescription);
    }

    public void show(Context context) {
        HashMap<String, Object> share = new HashMap<String, Object>(params);
        synchronized (OnekeyShare.class) {
            SHARES.add(share);
        }
        Log.i("OnekeyShare", "share " + share);
        Object platform = share.get("platform");
        Toast.makeText(context, "Shared" + (platform != null ? " to " + platform : "") + ": "
                + share.get("title"), Toast.LENGTH_SHORT).show();
    }
}
