package com.valmetor.partner.adapter;

import android.view.View;

import app.forum.ForumPresenter;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.UserInfo;

class DeleteForumClickListener implements View.OnClickListener {

    final ForumListAdapter adapter;
    final Forum forum;

    DeleteForumClickListener(ForumListAdapter adapter, Forum forum) {
        this.adapter = adapter;
        this.forum = forum;
    }

    /**
     * The request goes through loadForum with a forum built from this row's id, and DeleteForumCallback handles
     * the reply.
     */
    @Override
    public void onClick(View v) {
        Forum tempForum = new Forum();
        tempForum.setUserId(new UserInfo().getId());
        tempForum.setId(forum.getId());
        ForumPresenter presenter = new ForumPresenter();
        presenter.loadForum(tempForum, new DeleteForumCallback(this));
    }
}
