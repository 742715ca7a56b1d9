/*
 * Ends the guide on click. It saves IsInsert as true in the activity's preferences, starts the
 * ThirdPartyLogin screen and finishes the guide.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.tpl.ThirdPartyLogin;

class GuideStartClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commit writes synchronously, so the flag is stored before the next screen starts.
        activity.prefs.edit().putBoolean("IsInsert",true).commit();
        Intent intent = new Intent();
        intent.setClass(activity.context, ThirdPartyLogin.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
