package com.valmetor.partner.activity;

import android.view.View;

class RightButtonListener implements View.OnClickListener {
	final BaseActivity activity;

	RightButtonListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.listener != null) {
			activity.listener.onRightButtonClick(v);
		}
	}
}
