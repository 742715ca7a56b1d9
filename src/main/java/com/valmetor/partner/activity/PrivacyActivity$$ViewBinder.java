/*
 * Binds the two privacy toggle views of a PrivacyActivity on top of the toolbar activity's own
 * bindings, and nulls them again on unbind. The bridge overrides cast the base-typed target to T
 * and send every call to the typed bindViews. The typed bindViews lets the superclass bind first,
 * then looks up and casts each field. PrivacyBinderHolder clears the superclass fields before its
 * own two.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class PrivacyActivity$$ViewBinder<T extends com.valmetor.partner.activity.PrivacyActivity> extends com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder {
    /**
     * Casts the BaseToolbarActivity target to T so callers holding the base binder type still
     * reach the privacy-specific bindings.
     */
    @Override public butterknife.Unbinder bindViews(butterknife.internal.Finder finder, com.valmetor.partner.activity.BaseToolbarActivity target, Object source) {
        return bindViews(finder, (T) target, source);      
    }
    @Override protected com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(com.valmetor.partner.activity.BaseToolbarActivity target) {
        return createUnbinder((T) target);      
    }
    /**
     * Entry point for a target typed only as Object; the unchecked cast fails at runtime if the
     * target is not a PrivacyActivity.
     */
    @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);      
    }
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The superclass binds its views first, and its Unbinder is cast to PrivacyBinderHolder,
        // which relies on createUnbinder below returning that type.
        PrivacyBinderHolder holder = (PrivacyBinderHolder) super.bindViews(finder, target, source);
        View view;
        // findRequiredView fails with this field description if the id is missing from the layout,
        // and castView fails if the view is not the field's type.
        view = finder.findRequiredView(source, R.id.button_privacy, "field 'button_privacy'");
        target.button_privacy = finder.castView(view, R.id.button_privacy, "field 'button_privacy'");
        view = finder.findRequiredView(source, R.id.button_privacy_team_mate, "field 'button_privacy_team_mate'");
        target.button_privacy_team_mate = finder.castView(view, R.id.button_privacy_team_mate, "field 'button_privacy_team_mate'");
        return holder;      
    }

    /**
     * Overrides the base factory so the holder also clears the two toggle fields.
     */
    protected PrivacyBinderHolder<T> createUnbinder(T target) {
        return new PrivacyBinderHolder<T>(target);
    }

    protected static class PrivacyBinderHolder<T extends com.valmetor.partner.activity.PrivacyActivity> extends com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
        protected PrivacyBinderHolder(T target) {
            super(target);        
        }

        /**
         * The superclass clears its fields first, then both toggles are nulled so the activity no
         * longer refers to its views after unbind.
         */
        @Override protected void clearViews(T target) {
            super.clearViews(target);
            target.button_privacy = null;
            target.button_privacy_team_mate = null;    }
    }
}
