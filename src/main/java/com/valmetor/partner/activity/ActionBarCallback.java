package com.valmetor.partner.activity;

import android.view.View;

/**
 * Receives clicks on the custom action bar of a MoGuBaseActivity.
 */
interface ActionBarCallback {
	void onRightButtonClick(View v);

	void onActionBarClick(View v);

	void onConfirmButtonClick(View v);
}
