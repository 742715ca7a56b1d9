/*
 * Builds share content for a finished ride from its summary, opens the share dialog, and submits
 * an integral request of type 2 once the user confirms in the end-of-ride dialog.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.ShareBeans;
import com.valmetor.partner.util.ShareUtils;
import com.valmetor.partner.util.TimeUtil;
import com.valmetor.partner.widget.EndDriveDialog;
import app.api.ApiPresenter;
import app.config.ServerConfig;

class ShareRideListener implements EndDriveDialog.OnSureClickListener {

    final CycleingActivity activity;
    final AmapLbs lbs;

    ShareRideListener(CycleingActivity activity, AmapLbs lbs) {
        this.activity = activity;
        this.lbs = lbs;
    }

    @Override
    public void onSureClick() {
        //分享
        ShareBeans s = new ShareBeans();
        s.setTitle(activity.getString(R.string.app_name));

        s.setComment(activity.getString(R.string.app_name));
        s.setTitleUrl(ServerConfig.shareUrl + lbs.getOrderId());
        // TextUtils.isEmpty covers null too, so a missing image becomes an empty string.
        s.setImageUrl(TextUtils.isEmpty(lbs.getImg()) ? "" : lbs.getImg());
        // This later call replaces the comment set from the app name above.
        s.setComment(activity.getString(R.string.mushroom_share));
        s.setSite(activity.getString(R.string.app_name));
        s.setVenueName(activity.getString(R.string.mushroom_share));
        s.setUrl(ServerConfig.shareUrl + lbs.getOrderId());
        // Text reads as the drive-time string, the formatted duration, "，共", the distance and a
        // closing string; the duration is cast to int first, dropping any fraction.
        s.setText(activity.getString(R.string.i_am_mushroom_drive_time)
                + TimeUtil.formatDuration((int) lbs.getCyclingTime()) + "，共" + lbs
                .getKm() + activity.getString(R.string.come_on_look));

        s.setVenueDescription(activity.getString(R.string.i_am_mushroom_drive_time)
                + TimeUtil.formatDuration((int) lbs.getCyclingTime()) + "，共" + lbs
                .getKm() + activity.getString(R.string.come_on_look));
        ShareUtils.showShareDialog(activity, null, true, s);
        ApiPresenter presenter = new ApiPresenter();
        // Sent right after the share dialog opens, without waiting for the share itself; the reply
        // goes to IntegralCallback.
        presenter.submitIntegral(new Integral(), 2, new IntegralCallback(this));
    }
}
