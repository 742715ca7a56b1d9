/*
 * Subclasses supply the content rows through onCreateItemViewHolder and onBindItemViewHolder, and
 * this adapter places them at positions 0 to size-1 with at most one footer row at position size.
 * getItemCount and getItemViewType count and mark that extra position only while footerShown is
 * set. onCreateViewHolder wraps the single shared footer view for it, and onBindViewHolder skips
 * it. showLoadMoreView and hideFooterView flip the flag and send the matching insert or remove
 * notice.
 */
package com.github.zalbevik.recyclerviewutils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.zalbevik.recyclerviewutils.common.ClickableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter holding a list of items plus an optional load-more footer row after them.
 */
public abstract class BaseWrapperRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view type for the footer; every content row is reported as type 0, so no content
     * type can clash with it.
     */
    static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final List<T> items = new ArrayList<>();
    private View footerView;
    private boolean footerShown;

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Only the backing list changes here; no notify call is made, so the caller has to tell the
     * list about the new rows.
     */
    public void addAll(List<T> list) {
        items.addAll(list);
    }

    public void clear() {
        items.clear();
    }

    public boolean isContentItem(int position) {
        return position < items.size();
    }

    public void setLoadMoreFooterView(View view) {
        footerView = view;
    }

    public void showLoadMoreView() {
        // Without a footer view, or when it is already showing, nothing happens, so repeated calls
        // send no second insert notice.
        if (footerView != null && !footerShown) {
            footerShown = true;
            // The footer always sits right after the content: with 10 items it is inserted at
            // position 10 and the count becomes 11.
            notifyItemInserted(items.size());
        }
    }

    public void hideFooterView() {
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isContentItem(position) ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // One view can have only one parent, so the footer is taken off the row it was last
            // attached to before a new holder wraps it.
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new ClickableViewHolder(footerView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isContentItem(position)) {
            onBindItemViewHolder(holder, position);
        }
    }
}
