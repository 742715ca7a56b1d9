/*
 * Asks the posting screen to open the camera, then dismisses the photo source popup that offered
 * the choice.
 */
package com.valmetor.partner.images;

import android.view.View;
import android.widget.PopupWindow;

public class PopupCameraListener implements View.OnClickListener {
	private PopupWindow popup;
	private PublishedActivity activity;

	public PopupCameraListener(PopupWindow popup, PublishedActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The camera is started first; only the popup closes, so the posting screen stays open
		// underneath.
		activity.openCamera();
		popup.dismiss();
	}
}
