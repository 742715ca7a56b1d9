package com.valmetor.partner.activity;

import com.valmetor.partner.receiver.ForumsReceiver;

class ForumsRefreshCallback implements ForumsReceiver.RefreshListener {

    final CommunityActivity activity;

    ForumsRefreshCallback(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Reloads the current page number, not page one, with a new inner callback each time.
        activity.forumPresenter.getForums(activity.pageNo, activity.new ForumLoadCallback());
    }
}
