/*
 * Binds the tab strip and pager views of a RanklistActivity after the toolbar activity's own
 * bindings, and nulls them on unbind. The bridge overrides cast the base-typed target to T and
 * forward to the typed bindViews. RanklistBinderHolder clears the superclass fields before its
 * two.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class RanklistActivity$$ViewBinder<T extends com.valmetor.partner.activity.RanklistActivity> extends com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder {
    /**
     * Casts the BaseToolbarActivity target to T so calls through the base binder type reach these
     * bindings.
     */
    @Override public butterknife.Unbinder bindViews(butterknife.internal.Finder finder, com.valmetor.partner.activity.BaseToolbarActivity target, Object source) {
        return bindViews(finder, (T) target, source);      
    }
    @Override protected com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(com.valmetor.partner.activity.BaseToolbarActivity target) {
        return createUnbinder((T) target);      
    }
    @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);      
    }
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Binds the superclass views first. The cast relies on the overridden createUnbinder below
        // returning a RanklistBinderHolder.
        RanklistBinderHolder holder = (RanklistBinderHolder) super.bindViews(finder, target, source);
        View view;
        // Id tabs fills mTabStrip and id club_pager fills mViewPager. A missing or wrongly typed
        // view fails with the quoted field description.
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.club_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.club_pager, "field 'mViewPager'");
        return holder;      
    }

    protected RanklistBinderHolder<T> createUnbinder(T target) {
        return new RanklistBinderHolder<T>(target);
    }

    protected static class RanklistBinderHolder<T extends com.valmetor.partner.activity.RanklistActivity> extends com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
        protected RanklistBinderHolder(T target) {
            super(target);        
        }

        /**
         * The superclass clears its fields first, then the tab strip and pager are nulled.
         */
        @Override protected void clearViews(T target) {
            super.clearViews(target);
            target.mTabStrip = null;
            target.mViewPager = null;    }
    }
}
