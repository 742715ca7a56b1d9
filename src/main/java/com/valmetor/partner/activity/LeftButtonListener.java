package com.valmetor.partner.activity;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: closes the screen.
 */
class LeftButtonListener implements View.OnClickListener {
	final Activity activity;

	LeftButtonListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
