/*
 * Closes the comment popup and opens ForumReportActivity. The comment goes in the extras as a
 * Serializable under forumComment and the forum's title under title. FLAG_ACTIVITY_NO_HISTORY
 * keeps the report screen off the back stack once the user leaves it.
 */
package com.valmetor.partner.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmetor.partner.activity.ForumReportActivity;

class ReportCommentClickListener implements View.OnClickListener {

	final CommentMenuClickListener parent;

	ReportCommentClickListener(CommentMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.holder.popupWindow.dismiss();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("forumComment", parent.comment);
		bundle.putString("title", parent.holder.forum.getTitle());
		intent.setClass(parent.holder.context, ForumReportActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtras(bundle);
		parent.holder.context.startActivity(intent);
	}
}
