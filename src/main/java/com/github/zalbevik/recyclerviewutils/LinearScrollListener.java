/*
 * Load-more listener for a linear layout that forwards each onLoadMore call, with its two
 * arguments unchanged, to the owning WrapperRecyclerView's refreshListener, and does nothing when
 * none is set.
 */
package com.github.zalbevik.recyclerviewutils;

import android.support.v7.widget.LinearLayoutManager;

class LinearScrollListener extends LoadMoreScrollListener.Linear {

    final WrapperRecyclerView recyclerView;

    LinearScrollListener(WrapperRecyclerView recyclerView, LinearLayoutManager layout) {
        super(layout);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLoadMore(int i, int i1) {
        if (recyclerView.refreshListener != null) {
            recyclerView.refreshListener.onLoadMore(i, i1);
        }
    }


}
