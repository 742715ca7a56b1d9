package com.valmetor.partner.activity;

import android.content.Intent;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

import app.roadbook.ResponseCallback;

/**
 * The road book's map screenshot was uploaded: tell the road book lists and close the screen.
 */
class ScreenShotUploadListener implements ResponseCallback {

    final RoadBookActivity activity;

    ScreenShotUploadListener(RoadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onResponse(MoguData<T> data) {
        activity.dismissProgressDialog();
        ToastUtil.show(activity, data.getMessage());
        if (data.getStatuscode() == 200) {
            activity.sendBroadcast(new Intent("com.valmetor.partner.update.roadBook"));
            activity.finish();
        }
    }
}
