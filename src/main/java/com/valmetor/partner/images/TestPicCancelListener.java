/*
 * Closes the album list when the user cancels, going back to the screen beneath without opening
 * any image grid.
 */
package com.valmetor.partner.images;

import android.view.View;

public class TestPicCancelListener implements View.OnClickListener {
	private TestPicActivity activity;

	public TestPicCancelListener(TestPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
