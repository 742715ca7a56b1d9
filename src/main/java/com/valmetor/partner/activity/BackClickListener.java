package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

/**
 * Title bar right button ("post") of the forum list: opens the publish screen for a topic (type 0).
 */
class BackClickListener implements ActivityListener {
	final DriveBBSActivity activity;

	BackClickListener(DriveBBSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightButtonClick(View v) {
		Intent intent = new Intent(activity, PublishTipicActivity.class);
		intent.putExtra("type", 0);
		activity.startActivity(intent);
	}
}
