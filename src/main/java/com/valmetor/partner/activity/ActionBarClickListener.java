package com.valmetor.partner.activity;

import android.view.View;

/**
 * A click on the custom action bar itself, handed to the screen's ActionBarCallback.
 */
class ActionBarClickListener implements View.OnClickListener {
	final MoGuBaseActivity activity;

	ActionBarClickListener(MoGuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.actionBarCallback != null) {
			activity.actionBarCallback.onActionBarClick(v);
		}
	}
}
