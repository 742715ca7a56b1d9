/*
 * Staggered-grid load-more listener that forwards onLoadMore to refreshListener when one is set.
 * It overrides isAtTop, which PullRefreshHandler consults before allowing a pull.
 */
package com.github.zalbevik.recyclerviewutils;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;

class StaggeredScrollListener extends LoadMoreScrollListener.Staggered {

    final WrapperRecyclerView recyclerView;

    StaggeredScrollListener(WrapperRecyclerView recyclerView, StaggeredGridLayoutManager layout) {
        super(layout);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLoadMore(int i, int i1) {
        if (recyclerView.refreshListener != null) {
            recyclerView.refreshListener.onLoadMore(i, i1);
        }
    }

    @Override
    public boolean isAtTop() {
        // Below API 14, the view's scrollY must also be at most 0 for the list to count as at its
        // top; from 14 on, the canScrollVertically(-1) check decides alone.
        if (Build.VERSION.SDK_INT < 14) {
            return !ViewCompat.canScrollVertically(recyclerView.recyclerView, -1)
                    && recyclerView.recyclerView.getScrollY() <= 0;
        } else {
            return !ViewCompat.canScrollVertically(recyclerView.recyclerView, -1);
        }
    }
}
