/*
 * Base pager adapter that reuses page views. destroyItem gives each removed view to a
 * ViewRecycler, keyed by position and view type. instantiateItem asks the recycler for a scrap
 * view before it calls the subclass's getView. Subclasses implement getView and may override the
 * view type count and the type of each position. Type -1 keeps a page out of reuse.
 */
package com.valmetor.partner.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends android.support.v4.view.PagerAdapter {

    private final ViewRecycler viewRecycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
        // This runs inside the constructor, so a subclass override of getViewTypeCount runs before
        // the subclass's own fields are set.
        viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // The recycler scraps its active views before the pager is told that the data changed.
        viewRecycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        // -1: view type that is never recycled
        if (viewType != -1) {
            // view stays null when the type is -1 or the recycler has no match, and getView must
            // then build one.
            view = viewRecycler.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is worked out from the position again at removal. It must be the same type used
        // when the page was created, or the view is filed under the wrong type.
        int viewType = getItemViewType(position);
        if (viewType != -1) {
            viewRecycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, so the two are compared by identity.
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

}
