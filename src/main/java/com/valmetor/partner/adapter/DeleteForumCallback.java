/*
 * Handles the reply to a forum post delete. It toasts the server message using the list adapter's
 * context5 and asks the owning OwnPublishedFragment to refresh through refreshAfterPublish.
 */
package com.valmetor.partner.adapter;

import app.forum.ForumDataListener;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

class DeleteForumCallback implements ForumDataListener {

    final DeleteForumClickListener parent;

    DeleteForumCallback(DeleteForumClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onForumLoaded(MoguData<Forum> moguData) {
        ToastUtil.show(parent.adapter.context5,
                moguData.getMessage());
        parent.adapter.fragment.refreshAfterPublish();
    }
}
