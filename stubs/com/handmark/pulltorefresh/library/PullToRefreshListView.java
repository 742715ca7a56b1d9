// Small working replacement for handmark pull-to-refresh's PullToRefreshListView; written from this app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a real ListView (getRefreshableView()); list calls are passed to it. As in
 * the library, the list's first row is the pull header (empty here), so item positions start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** As in the library, the list's first row is the (here empty) loading header, so rows start at position 1. */
    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // As in the library, the list's first row is its (here empty) loading header, so the
        // adapter's rows start at position 1.
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (list.getChildCount() == 0 || count == 0) {
            return true;
        }
        return list.getLastVisiblePosition() == count - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * Shown in place of the list while its adapter is empty; the view is moved into this layout
     * (out of any other parent), below the status line.
     */
    public void setEmptyView(View emptyView) {
        ViewParent parent = emptyView.getParent();
        if (parent != this) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        getRefreshableView().setEmptyView(emptyView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
