/*
 * Handles the reply to a comment delete request. It shows the server message as a toast, has the
 * hosting ForumReplesActivity reload its comments, and hides the popup if it is open.
 */
package com.valmetor.partner.adapter;

import app.forum.CommentsListener;

import com.valmetor.partner.activity.ForumReplesActivity;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

class DeleteCommentCallback implements CommentsListener {

	final DeleteCommentClickListener parent;

	DeleteCommentCallback(DeleteCommentClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCommentsLoaded(MoguData<ForumComment> moguData) {
		ToastUtil.show(parent.parent.holder.context7,
				moguData.getMessage());
		// The adapter's context7 must be a ForumReplesActivity, or this cast throws
		// ClassCastException.
		ForumReplesActivity activity = (ForumReplesActivity) parent.parent.holder.context7;
		activity.reloadComments();
		if (parent.parent.holder.popupWindow.isShowing())
			parent.parent.holder.popupWindow.dismiss();
	}
}
