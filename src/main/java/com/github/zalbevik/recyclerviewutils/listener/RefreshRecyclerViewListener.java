package com.github.zalbevik.recyclerviewutils.listener;

/**
 * Told when the list is pulled to refresh and when its end is reached.
 */
public interface RefreshRecyclerViewListener {

    void onRefresh();

    void onLoadMore(int lastVisibleItem, int totalItemCount);
}
