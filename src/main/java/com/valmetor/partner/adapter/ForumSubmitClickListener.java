/*
 * Handles a tap on the delete image of a comment menu. It calls ForumPresenter.loadForum with the
 * adapter's forum and a ForumSubmitCallback, which reacts to the server reply.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import app.forum.ForumPresenter;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.UserInfo;

class ForumSubmitClickListener implements android.view.View.OnClickListener{
	
	final CommentMenuClickListener2 menu;
	
	ForumSubmitClickListener(CommentMenuClickListener2 menu){
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		Forum forum = new Forum();
		forum.setUserId(new UserInfo().getId());
		forum.setId(menu.comment.getId());
		ForumPresenter forumPresenter = new ForumPresenter();
		forumPresenter.loadForum(menu.viewHolder.forum, new ForumSubmitCallback(this));
	}

}
