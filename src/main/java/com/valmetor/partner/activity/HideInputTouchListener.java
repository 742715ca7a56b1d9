package com.valmetor.partner.activity;

import android.view.MotionEvent;
import android.view.View;

import com.valmetor.partner.util.StorageUtil;

/**
 * Touching the friend circle list hides the comment bar and the soft keyboard; the touch still
 * reaches the list.
 */
class HideInputTouchListener implements View.OnTouchListener {
	final FriendCircleActivity activity;

	HideInputTouchListener(FriendCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.commentLayout != null && activity.commentLayout.getVisibility() == View.VISIBLE) {
			activity.hideCommentInput();
			StorageUtil.hideSoftKeyboard(activity, activity.commentInput);
		}
		return false;
	}
}
