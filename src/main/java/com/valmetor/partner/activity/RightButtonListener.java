/*
 * Title-bar right-button click handler usable from two kinds of base activity. Each constructor
 * sets one reference and leaves the other null, and a click goes to that activity's registered
 * callback.
 */
package com.valmetor.partner.activity;

import android.view.View;

class RightButtonListener implements View.OnClickListener {
	final BaseActivity activity;
	final MoGuBaseActivity moguActivity;

	RightButtonListener(BaseActivity activity) {
		this.activity = activity;
		this.moguActivity = null;
	}

	RightButtonListener(MoGuBaseActivity activity) {
		this.activity = null;
		this.moguActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// The callback fields are read at click time, so they may be set after this listener is
		// attached. The else branch is reached only through the BaseActivity constructor, where
		// activity is non-null.
		if (moguActivity != null) {
			if (moguActivity.actionBarCallback != null) {
				moguActivity.actionBarCallback.onRightButtonClick(v);
			}
		} else if (activity.listener != null) {
			activity.listener.onRightButtonClick(v);
		}
	}
}
