/*
 * Chooses the first screen after launch from the stored user id. A null or 0 id opens the guide.
 * Any other id logs in and opens the main view pager. The launch activity finishes in both cases.
 */
package com.valmetor.partner.activity;

import android.content.Intent;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;

class LaunchRedirectRunnable implements Runnable {
    final LanuchActivity activity;
    LaunchRedirectRunnable(LanuchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserInfo user = new UserInfo();
        LogUtil.logDebug("LanuchActivity:onCreate:"+user.getId());
        // The null check comes first, so the comparison with 0 never unboxes a null id.
        if (user.getId() == null||user.getId() == 0) {
            activity.startActivity(new Intent(activity, GuideActivity.class));
            activity.finish();
        } else {
            activity.login();
            Intent intent = new Intent(activity, MainViewpagerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }


}
