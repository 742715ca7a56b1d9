package com.valmetor.partner.activity;

import android.text.TextUtils;

import com.valmetor.partner.util.ToastUtil;

import app.drive.TextListener;

/**
 * Gets the address of the treasure map's current fix: shows it and allows the next locate tap.
 */
class LocationResultCallback implements TextListener {
	final LeaveGoldActivity activity;

	LocationResultCallback(LeaveGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onText(String text) {
		activity.locating = false;
		if (TextUtils.isEmpty(text)) {
			ToastUtil.show(activity, "位置定位失败，请重新定位");
		} else {
			ToastUtil.show(activity, text);
		}
	}
}
