package com.valmetor.partner.activity;

import android.view.View;

/**
 * Receives clicks on the common title bar's right button of a BaseActivity.
 */
public interface ActivityListener {
	void onRightButtonClick(View v);
}
