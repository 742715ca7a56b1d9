/*
 * Subclasses implement onLoadMore and say how the layout reports its last visible row and its row
 * count. The listener fires once per idle period and then stays in status 2 until setStatus(0) is
 * called. Linear and Staggered read those two numbers from their layout managers, and Linear also
 * answers isAtTop.
 */
package com.github.zalbevik.recyclerviewutils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once when the list is scrolled down to its last item while idle.
 * Status: 0 idle, 1 refreshing, 2 loading more; WrapperRecyclerView sets it back to 0.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private int status;

    public abstract void onLoadMore(int lastVisibleItem, int totalItemCount);

    public abstract boolean isAtTop();

    abstract int getLastVisibleItem();

    abstract int getItemCount();

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = getLastVisibleItem();
        int total = getItemCount();
        // Fires only when scrolling down while idle. Example: total 20 and last visible 19 sets
        // status 2 and calls onLoadMore(19, 20); further scrolls do nothing until the status is
        // reset.
        if (dy > 0 && status == 0 && total > 0 && last >= total - 1) {
            status = 2;
            onLoadMore(last, total);
        }
    }

    public abstract static class Linear extends LoadMoreScrollListener {
        final LinearLayoutManager layout;

        public Linear(LinearLayoutManager layout) {
            this.layout = layout;
        }

        @Override
        public boolean isAtTop() {
            // An empty list also counts as being at the top.
            return layout.getItemCount() == 0 || layout.findFirstCompletelyVisibleItemPosition() == 0;
        }

        @Override
        int getLastVisibleItem() {
            return layout.findLastVisibleItemPosition();
        }

        @Override
        int getItemCount() {
            return layout.getItemCount();
        }
    }

    public abstract static class Staggered extends LoadMoreScrollListener {
        final StaggeredGridLayoutManager layout;

        public Staggered(StaggeredGridLayoutManager layout) {
            this.layout = layout;
        }

        @Override
        int getLastVisibleItem() {
            int last = -1;
            // Each span reports its own last visible row, and the largest is taken: spans [17, 19]
            // give 19, and with no spans the result stays -1.
            for (int position : layout.findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }

        @Override
        int getItemCount() {
            return layout.getItemCount();
        }
    }
}
