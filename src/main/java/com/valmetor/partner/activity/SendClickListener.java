/*
 * Send button of a topic's comments. It builds a Comment from the trimmed text, the topic's id and
 * the stored user's id and nickname, disables the button and hands the comment to the loader with
 * itself as the callback. On success it re-enables the button, clears the text, hides the keyboard
 * and reloads the list.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.bean.Comment;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.StorageUtil;
import com.valmetor.partner.util.ToastUtil;

import app.dynamic.CommentCallback2;

/**
 * Send button of a topic's comments: posts the typed comment, then clears the box and reloads page 1.
 */
class SendClickListener implements View.OnClickListener, CommentCallback2 {
	final DriveBBSCommentActivity activity;

	SendClickListener(DriveBBSCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Input is trimmed, so whitespace-only input counts as empty and only shows the toast.
		String content = activity.commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请输入评论内容");
			return;
		}
		Comment comment = new Comment();
		comment.setTopicId(activity.topic.getId());
		comment.setUserId(new UserInfo().getId());
		comment.setNickname(new UserInfo().getNickname());
		comment.setContent(content);
		// The button is disabled while the request runs so repeated taps cannot post duplicates.
		// Only onCommentSuccess turns it back on here.
		activity.sendButton.setEnabled(false);
		activity.loader.commentTopic(comment, this);
	}

	@Override
	public void onCommentSuccess(CommentCallback2 callback) {
		activity.sendButton.setEnabled(true);
		activity.commentEdit.setText("");
		StorageUtil.hideSoftKeyboard(activity, activity.commentEdit);
		// Reloads through the pull-down handler so the new comment shows up on a fresh first page.
		activity.onPullDownToRefresh(activity.listView);
	}
}
