/*
 * Binds the views of SettingActivity's layout into the activity's fields, and clears them again on
 * unbind. bindViews first lets the base toolbar binder bind its own views. It then looks up each
 * id in source and casts the view to the field's type. The ViewHolder2 it returns is later used to
 * unbind: its clearViews nulls the base fields first, then each field set here.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseToolbarActivity$$ViewBinder<T> {
    @Override
    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The cast holds only if the base bindViews gets its unbinder from createUnbinder, which
        // this class overrides to return a ViewHolder2.
        ViewHolder2 viewHolder = (ViewHolder2) super.bindViews(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from source, and the quoted field text goes
        // into that error message. castView then checks the view against the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback'");
        target.rl_feedback = finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
        // The privacy_setting id is bound to the field rl_bind_phone; the description string names
        // the field, not the id.
        view = finder.findRequiredView(source, R.id.privacy_setting, "field 'rl_bind_phone'");
        target.rl_bind_phone = finder.castView(view, R.id.privacy_setting, "field 'rl_bind_phone'");
        view = finder.findRequiredView(source, R.id.rl_edition_new, "field 'rl_edition_new'");
        target.rl_edition_new = finder.castView(view, R.id.rl_edition_new, "field 'rl_edition_new'");
        view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us'");
        target.rl_about_us = finder.castView(view, R.id.rl_about_us, "field 'rl_about_us'");
        // ll_explain, viode_setting and layout_exit are plain View fields, so the found view is
        // assigned without a cast step.
        target.ll_explain = finder.findRequiredView(source, R.id.rl_explain, "field 'll_explain'");
        target.viode_setting = finder.findRequiredView(source, R.id.viodeo_setting, "field 'viode_setting'");
        view = finder.findRequiredView(source, R.id.rt_off_line_map_download, "field 'rt_off_line_map_download'");
        target.rt_off_line_map_download = finder.castView(view, R.id.rt_off_line_map_download, "field 'rt_off_line_map_download'");
        view = finder.findRequiredView(source, R.id.rl_cache, "field 'rl_cache'");
        target.rl_cache = finder.castView(view, R.id.rl_cache, "field 'rl_cache'");
        target.layout_exit = finder.findRequiredView(source, R.id.layout_exit, "field 'layout_exit'");
        view = finder.findRequiredView(source, R.id.exit_login, "field 'exitBtn0'");
        // The explicit Button cast matches the declared type of both exit button fields.
        target.exitBtn0 = (Button) finder.castView(view, R.id.exit_login, "field 'exitBtn0'");
        view = finder.findRequiredView(source, R.id.exit_cancel, "field 'exitBtn1'");
        target.exitBtn1 = (Button) finder.castView(view, R.id.exit_cancel, "field 'exitBtn1'");
        view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_tuchudenglu'");
        target.tv_tuchudenglu = finder.castView(view, R.id.tv_exit, "field 'tv_tuchudenglu'");
        view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'");
        target.tv_cache_size = finder.castView(view, R.id.tv_cache_size, "field 'tv_cache_size'");
        return viewHolder;
    }


    @Override
    protected ViewHolder2<T> createUnbinder(T target) {
        // Each call makes a new unbinder that holds the given target.
        return new ViewHolder2<T>(target);
    }

    protected static class ViewHolder2<T extends SettingActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

        protected ViewHolder2(T target) {
            super(target);
        }

        @Override
        protected void clearViews(T target) {
            // Base toolbar views are cleared first, then every field bound above, so the activity
            // keeps no view references after unbinding.
            super.clearViews(target);
            target.rl_feedback = null;
            target.rl_bind_phone = null;
            target.rl_edition_new = null;
            target.rl_about_us = null;
            target.ll_explain = null;
            target.viode_setting = null;
            target.rt_off_line_map_download = null;
            target.rl_cache = null;
            target.layout_exit = null;
            target.exitBtn0 = null;
            target.exitBtn1 = null;
            target.tv_tuchudenglu = null;
            target.tv_cache_size = null;
        }
    }
}
