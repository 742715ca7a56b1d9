package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.ForumsReceiver;

class ForumsRefreshCallback implements ForumsReceiver.ForumsCallback {

    final CommunityActivity activity;

    ForumsRefreshCallback(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForumsChanged() {
        // Reloads from page one, which replaces the list (a later page would be appended again).
        activity.pageNo = 1;
        activity.forumPresenter.requestForumPage(activity.pageNo, activity.new ForumPageCallback());
    }
}
