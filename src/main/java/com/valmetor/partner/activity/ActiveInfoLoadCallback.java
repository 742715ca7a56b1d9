package com.valmetor.partner.activity;

import com.valmetor.partner.bean.MoguData;

import app.comment.ActiveCommentListener;

/**
 * The first load of an activity's comments: page stays 0, so they are added after the activity row.
 */
class ActiveInfoLoadCallback implements ActiveCommentListener {
	final ActiveInfoActivity activity;

	ActiveInfoLoadCallback(ActiveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onCommentsLoaded(MoguData<T> comments) {
		activity.onCommentsLoaded(comments);
	}
}
