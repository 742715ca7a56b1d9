package com.valmetor.partner.activity;

import android.view.View;

import com.valmetor.partner.bean.GPSSetting;

/**
 * Title bar right button of the treasure map: reloads the friends' dynamics around the stored GPS
 * position, showing the progress bar until they arrive.
 */
class GpsSettingListener implements ActivityListener {
	final LeaveGoldActivity activity;
	final GPSSetting gpsSetting;

	GpsSettingListener(LeaveGoldActivity activity, GPSSetting gpsSetting) {
		this.activity = activity;
		this.gpsSetting = gpsSetting;
	}

	@Override
	public void onRightButtonClick(View v) {
		activity.refreshIcon.setVisibility(View.GONE);
		activity.showProgressBar();
		activity.dynamicPresenter.loadDynamics(1, gpsSetting.getCurGPSLat(), gpsSetting.getCurGPSLng(), 3, activity);
	}
}
