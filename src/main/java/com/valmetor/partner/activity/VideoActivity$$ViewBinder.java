/*
 * Binds VideoActivity's switch, two radio buttons, three seek bars and three labels to its fields
 * after the base toolbar views are bound. Each id is looked up with findRequiredView and cast to
 * the field's declared type. ViewHolder2 clears these fields again on unbind.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The cast relies on the base bindViews returning the unbinder that createUnbinder below
        // builds.
        ViewHolder2 viewHolder = (ViewHolder2) super.bindViews(finder, target, source);

        View view;
        // Every id here is required: if one is missing from the layout, the bind throws with the
        // quoted field named in the message. castView fails the same way if the view's type does
        // not match the field.
        view = finder.findRequiredView(source, R.id.alarlm_push_tb, "field 'alarlm_push_tb'");
        target.alarlm_push_tb = finder.castView(view, R.id.alarlm_push_tb, "field 'alarlm_push_tb'");
        view = finder.findRequiredView(source, R.id.rb_one, "field 'rb_one'");
        target.rb_one = finder.castView(view, R.id.rb_one, "field 'rb_one'");
        view = finder.findRequiredView(source, R.id.rb_two, "field 'rb_two'");
        target.rb_two = finder.castView(view, R.id.rb_two, "field 'rb_two'");
        view = finder.findRequiredView(source, R.id.sb, "field 'sb'");
        target.sb = finder.castView(view, R.id.sb, "field 'sb'");
        view = finder.findRequiredView(source, R.id.sb_le, "field 'sb_le'");
        target.sb_le = finder.castView(view, R.id.sb_le, "field 'sb_le'");
        view = finder.findRequiredView(source, R.id.sb_le_h, "field 'sb_le_h'");
        target.sb_le_h = finder.castView(view, R.id.sb_le_h, "field 'sb_le_h'");
        view = finder.findRequiredView(source, R.id.sb_vol_tv, "field 'sb_vol_tv'");
        target.sb_vol_tv = finder.castView(view, R.id.sb_vol_tv, "field 'sb_vol_tv'");
        view = finder.findRequiredView(source, R.id.tv_jli, "field 'tv_jli'");
        target.tv_jli = finder.castView(view, R.id.tv_jli, "field 'tv_jli'");
        view = finder.findRequiredView(source, R.id.tv_shjian, "field 'tv_shjian'");
        target.tv_shjian = finder.castView(view, R.id.tv_shjian, "field 'tv_shjian'");
        return viewHolder;
    }


    @Override
    protected ViewHolder2<T> createUnbinder(T target) {
        // A new unbinder is made for each bind, tied to the given target.
        return new ViewHolder2<T>(target);
    }

    protected static class ViewHolder2<T extends VideoActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

        protected ViewHolder2(T target) {
            super(target);
        }

        @Override
        protected void clearViews(T target) {
            // Base fields are cleared first, then each of the nine fields bound here.
            super.clearViews(target);
            target.alarlm_push_tb = null;
            target.rb_one = null;
            target.rb_two = null;
            target.sb = null;
            target.sb_le = null;
            target.sb_le_h = null;
            target.sb_vol_tv = null;
            target.tv_jli = null;
            target.tv_shjian = null;
        }
    }
}
