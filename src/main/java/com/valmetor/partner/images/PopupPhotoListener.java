/*
 * Starts TestPicActivity from the posting screen and then dismisses the popup, so the posting
 * screen stays open beneath the album list.
 */
package com.valmetor.partner.images;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the album list to pick pictures.
 */
public class PopupPhotoListener implements View.OnClickListener {
	private PopupWindow popup;
	private PublishedActivity activity;

	public PopupPhotoListener(PopupWindow popup, PublishedActivity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A plain start, not a start for result.
		activity.startActivity(new Intent(activity, TestPicActivity.class));
		popup.dismiss();
	}
}
