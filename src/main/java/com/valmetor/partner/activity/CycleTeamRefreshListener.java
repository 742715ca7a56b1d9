/*
 * Loads the next page of chatrooms for the current team on each pull-to-refresh gesture.
 */
package com.valmetor.partner.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CycleTeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CycleTeamActivity activity;

    CycleTeamRefreshListener(CycleTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Incremented before the request, so from pageNo 1 the first pull asks for page 2.
        activity.pageNo = activity.pageNo + 1;
        activity.presenter.loadChatrooms(activity.team.getId(), activity.pageNo);
    }
}
