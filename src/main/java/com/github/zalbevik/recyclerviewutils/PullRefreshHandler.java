/*
 * Pull-to-refresh handler for the wrapped list. A pull is allowed only when the scroll listener
 * reports the list is at its top. When refresh begins, the scroll listener's status is set to 1
 * and refreshListener.onRefresh is called if a listener is set.
 */
package com.github.zalbevik.recyclerviewutils;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final WrapperRecyclerView recyclerView;

    PullRefreshHandler(WrapperRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return recyclerView.scrollListener.isAtTop();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        recyclerView.scrollListener.setStatus(1);

        if (recyclerView.refreshListener != null) {
            recyclerView.refreshListener.onRefresh();
        }
    }
}
