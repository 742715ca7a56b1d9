/*
 * Inflates a pull-to-refresh frame around a RecyclerView and forwards adapter, layout and
 * decoration calls to the inner list. setLayoutManager picks the load-more scroll listener that
 * fits the manager's type. refreshComplete and loadMoreComplete return that listener to status 0
 * so the end of the list can trigger loading again. The adapter and refresh listener set here are
 * kept in fields next to the views.
 */
package com.github.zalbevik.recyclerviewutils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.github.zalbevik.recyclerviewutils.listener.RefreshRecyclerViewListener;
import com.valmetor.partner.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A RecyclerView inside a pull-to-refresh frame, with load-more when scrolled to the end.
 */
public class WrapperRecyclerView extends FrameLayout {

    PtrFrameLayout ptrLayout;
    RecyclerView recyclerView;
    BaseWrapperRecyclerAdapter adapter;
    RefreshRecyclerViewListener refreshListener;
    LoadMoreScrollListener scrollListener;

    public WrapperRecyclerView(Context context) {
        this(context, null);
    }

    public WrapperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_wrapper_recycler_view, this, true);
        ptrLayout = findViewById(R.id.wrapper_ptr_layout);
        recyclerView = findViewById(R.id.wrapper_recycler_view);
        // The pull handler gets this view itself rather than the listener, so a listener set later
        // is still reachable from it.
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // The previous listener is removed first so a second call does not leave two load-more
        // listeners on the list.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first to get its
        // span lookup installed.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridSpanSizeLookup(this, grid));
            scrollListener = new LinearScrollListener(this, grid);
        } else if (layoutManager instanceof LinearLayoutManager) {
            scrollListener = new LinearScrollListener(this, (LinearLayoutManager) layoutManager);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            scrollListener = new StaggeredScrollListener(this, (StaggeredGridLayoutManager) layoutManager);
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setAdapter(BaseWrapperRecyclerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRecyclerViewListener(RefreshRecyclerViewListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Shows the refresh header and starts a refresh as if the list had been pulled.
     */
    public void refresh() {
        ptrLayout.autoRefresh();
    }

    /**
     * Besides hiding the refresh header, this resets the status, since a refresh may have ended
     * while loading more was pending.
     */
    public void refreshComplete() {
        ptrLayout.refreshComplete();
        if (scrollListener != null) {
            scrollListener.setStatus(0);
        }
    }

    /**
     * Must be called after every page load, success or not; until then status stays 2 and reaching
     * the end triggers nothing.
     */
    public void loadMoreComplete() {
        if (scrollListener != null) {
            scrollListener.setStatus(0);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
