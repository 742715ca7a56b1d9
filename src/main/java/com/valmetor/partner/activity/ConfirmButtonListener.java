package com.valmetor.partner.activity;

import android.view.View;

/**
 * The custom action bar's confirm button, handed to the screen's ActionBarCallback.
 */
class ConfirmButtonListener implements View.OnClickListener {
	final MoGuBaseActivity activity;

	ConfirmButtonListener(MoGuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.actionBarCallback != null) {
			activity.actionBarCallback.onConfirmButtonClick(v);
		}
	}
}
