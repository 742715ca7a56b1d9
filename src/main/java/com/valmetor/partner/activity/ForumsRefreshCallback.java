package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.ForumsReceiver;

class ForumsRefreshCallback implements ForumsReceiver.ForumsCallback {

    final CommunityActivity activity;

    ForumsRefreshCallback(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForumsChanged() {
        // Reloads the current page number, not page one, with a new inner callback each time.
        activity.forumPresenter.requestForumPage(activity.pageNo, activity.new ForumPageCallback());
    }
}
