/*
 * Binds ShowPictureActivity's pager and dot row to its fields after the base toolbar views are
 * bound. Its ViewHolder2 nulls them again on unbind.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class ShowPictureActivity$$ViewBinder<T extends ShowPictureActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        ViewHolder2 viewHolder = (ViewHolder2) super.bindViews(finder, target, source);

        View view;
        // Both lookups are required: if the layout lacks viewPager or circleLayout, the bind fails
        // and the error names the quoted field.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.circleLayout, "field 'imageCircleView'");
        target.imageCircleView = finder.castView(view, R.id.circleLayout, "field 'imageCircleView'");
        return viewHolder;
    }


    @Override
    protected ViewHolder2<T> createUnbinder(T target) {
        return new ViewHolder2<T>(target);
    }

    protected static class ViewHolder2<T extends ShowPictureActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

        protected ViewHolder2(T target) {
            super(target);
        }

        @Override
        protected void clearViews(T target) {
            // Base toolbar views are cleared before the two fields bound here.
            super.clearViews(target);
            target.mViewPager = null;
            target.imageCircleView = null;
        }
    }
}
