/*
 * Sends a delete request for the comment chosen in the popup through ForumPresenter.loadComments.
 * The request is a ForumComment carrying only the current user id and the comment id, and
 * DeleteCommentCallback handles the reply.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import app.forum.ForumPresenter;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.UserInfo;

class DeleteCommentClickListener implements View.OnClickListener {

	final CommentMenuClickListener parent;

	DeleteCommentClickListener(CommentMenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		ForumComment forumComment = new ForumComment();
		forumComment.setUserId(new UserInfo().getId());
		forumComment.setId(parent.comment.getId());
		ForumPresenter presenter = new ForumPresenter();
		presenter.loadComments(forumComment, new DeleteCommentCallback(this));
	}
}
