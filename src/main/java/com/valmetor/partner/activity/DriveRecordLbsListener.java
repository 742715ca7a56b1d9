/*
 * Handles an LBS result for the drive record screen. On status 200, and only while the app
 * component is available, it passes the intent's position extra (default 1) to that component and
 * finishes the activity. The server message is shown as a toast in every case, including failures.
 */
package com.valmetor.partner.activity;

import app.api.LbsDataListener;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

class DriveRecordLbsListener implements LbsDataListener {
    final DriveRecordInfoActivity activity;
    DriveRecordLbsListener(DriveRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLbs(MoguData<AmapLbs> data) {
        if(data.getStatuscode() == 200 && activity.appComponent.isAvailable()){
            activity.appComponent.onPosition(activity.getIntent().getIntExtra("position", 1));
            activity.finish();
        }
        ToastUtil.show(data.getMessage());
    }
}
