/*
 * Keeps detached views for reuse, keyed by the position they last showed, with one SparseArray per
 * view type. setViewTypeCount must be called first because it creates the arrays; with one type,
 * scrapViews is that single array. scrapActiveViews moves the paired activeViews and
 * activeViewTypes entries into scrap and then trims it. addScrapView stores one view. getScrapView
 * hands one back, preferring a view from the same position.
 */
package com.valmetor.partner.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

@SuppressLint("NewApi")
public class ViewRecycler {

    /** Seperate views for each type of view */
    private SparseArray<View>[] typedScrapViews;
    /**
     * The view types of the active views.  A paired list with activeViews. */
    private int[] activeViewTypes = new int[0];

    private SparseArray<View> scrapViews;
    /** The views that are currently displayed to the user. */
    private View[] activeViews = new View[0];

    private int viewTypeCount;
    public void setViewTypeCount(int viewTypeCount) {
        // At least one type is needed, since type 0's array doubles as scrapViews.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        this.scrapViews = scrapViews[0];
        this.typedScrapViews = scrapViews;
    }
    /**
     * Negative view types are never recycled.
     */
    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
    View getScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(scrapViews, position);
        } else if (viewType >= 0 && viewType < typedScrapViews.length) {
            return retrieveFromScrap(typedScrapViews[viewType], position);
        }
        return null;
    }
    @SuppressLint("NewApi")
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            scrapViews.put(position, scrap);
        } else {
            // With several types, viewType must be within 0 to viewTypeCount - 1, or the array
            // access throws.
            typedScrapViews[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists only from API 14, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 14) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    @SuppressWarnings("deprecation")
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = this.scrapViews;
        final int count = activeViews.length;
        // Each active slot is emptied (null, type -1) even when its view type is not kept as
        // scrap.
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!shouldRecycleViewType(whichScrap)) {

                    continue;
                }

                if (multipleScraps) {
                    scrapViews = typedScrapViews[whichScrap];
                }
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= 14) {
                    // Clear accessibility delegate.
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrapViews();
    }
    /**
     * Caps each type's scrap at the number of active view slots. Entries are removed from the end,
     * so the highest positions go first; for example, 7 scraps and 5 slots drop the two
     * highest-position views.
     */
    private void trimScrapViews() {
        final View[] activeViews = this.activeViews;
        final int activeViewCount = activeViews.length;
        final int scrapTypeCount = viewTypeCount;
        final SparseArray<View>[] scrapViews = typedScrapViews;

        for (int i = 0; i < scrapTypeCount; i++) {
            final SparseArray<View> scrap = scrapViews[i];
            final int scrapCount = scrap.size();
            final int desiredSize = activeViewCount;
            final int excess = scrapCount - desiredSize;
            int index = scrapCount - 1;
            for (int j = 0; j < excess; j++) {
                scrap.remove(scrap.keyAt(index));
                index--;
            }
        }
    }

    /**
     * @return A view from the ScrapViews collection. These are unordered.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            View r=null ;
            // See if we still have a view for this position.
            for (int i=0; i<size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                 r = scrapViews .get(fromPosition);

                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return r;
                }
            }
            // With no exact match, the last entry is taken: the one with the highest position key.
            // For example, scraps at 2, 5 and 9 asked for 4 return the view from 9.
            int index = size-1;
            final View lastView = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return lastView;
        } else {
            return null;
        }
    }

}
