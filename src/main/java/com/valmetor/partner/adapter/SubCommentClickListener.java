/*
 * Closes the comment popup and opens ForumSubCommentActivity, passing the chosen comment as a
 * Serializable extra named forumComment. FLAG_ACTIVITY_NO_HISTORY keeps that screen off the back
 * stack once the user leaves it.
 */
package com.valmetor.partner.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmetor.partner.activity.ForumSubCommentActivity;

class SubCommentClickListener implements View.OnClickListener {

	final CommentMenuClickListener parent;

	SubCommentClickListener(CommentMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.holder.popupWindow.dismiss();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("forumComment", parent.comment);
		intent.setClass(parent.holder.context, ForumSubCommentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtras(bundle);
		parent.holder.context.startActivity(intent);
	}
}
