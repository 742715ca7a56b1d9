/*
 * Binds the alarm settings screen's views into the activity's fields after the base toolbar binder
 * has run, and clears the same fields on unbind. bindViews looks up each id as a required view and
 * casts it to the field's type, except for the three fields typed as plain View. The nested
 * unbinder's clearViews lets the base class clear its own fields first and then nulls these ten.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class WarnPhoneSettingActivity$$ViewBinder<T extends WarnPhoneSettingActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // This cast holds only if the base bindViews returns the unbinder built by createUnbinder,
    // which this class overrides to return a WarnPhoneSettingViewUnbinder.
    WarnPhoneSettingViewUnbinder<T> unbinder = (WarnPhoneSettingViewUnbinder<T>) super.bindViews(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error. castView likewise fails when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.alarlm_push_tb, "field 'alarlm_push_tb'");
    target.alarlm_push_tb = finder.castView(view, R.id.alarlm_push_tb, "field 'alarlm_push_tb'");
    view = finder.findRequiredView(source, R.id.alarlm_sms_tb, "field 'alarlm_sms_tb'");
    target.alarlm_sms_tb = finder.castView(view, R.id.alarlm_sms_tb, "field 'alarlm_sms_tb'");
    view = finder.findRequiredView(source, R.id.alarlm_vibration_tb, "field 'alarlm_vibration_tb'");
    target.alarlm_vibration_tb = finder.castView(view, R.id.alarlm_vibration_tb, "field 'alarlm_vibration_tb'");
    view = finder.findRequiredView(source, R.id.alarlm_the_bell_tb, "field 'alarlm_the_bell_tb'");
    target.alarlm_the_bell_tb = finder.castView(view, R.id.alarlm_the_bell_tb, "field 'alarlm_the_bell_tb'");
    view = finder.findRequiredView(source, R.id.rl_gps_bind_phone_tip, "field 'rl_gps_bind_phone_tip'");
    target.rl_gps_bind_phone_tip = view;
    view = finder.findRequiredView(source, R.id.ll_bind_phone, "field 'll_bind_phone'");
    target.ll_bind_phone = view;
    view = finder.findRequiredView(source, R.id.rl_jiebang, "field 'rl_jiebang'");
    target.rl_jiebang = view;
    view = finder.findRequiredView(source, R.id.warn_phone_update_iv, "field 'warn_phone_update_iv'");
    target.warn_phone_update_iv = finder.castView(view, R.id.warn_phone_update_iv, "field 'warn_phone_update_iv'");
    view = finder.findRequiredView(source, R.id.ll_bind_phone_add, "field 'll_bind_phone_add'");
    target.ll_bind_phone_add = finder.castView(view, R.id.ll_bind_phone_add, "field 'll_bind_phone_add'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tv_bind_phone'");
    target.tv_bind_phone = finder.castView(view, R.id.tv_bind_phone, "field 'tv_bind_phone'");
    return unbinder;
  }

  @Override protected WarnPhoneSettingViewUnbinder<T> createUnbinder(T target) {
    return new WarnPhoneSettingViewUnbinder<>(target);
  }

  protected static class WarnPhoneSettingViewUnbinder<T extends WarnPhoneSettingActivity> extends BaseToolbarUnbinder<T> {
    protected WarnPhoneSettingViewUnbinder(T t) {
      super(t);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);

      // Every field bound in bindViews must also be nulled here, so any view added there needs a
      // matching line.
      target.alarlm_push_tb = null;
      target.alarlm_sms_tb = null;
      target.alarlm_vibration_tb = null;
      target.alarlm_the_bell_tb = null;
      target.rl_gps_bind_phone_tip = null;
      target.ll_bind_phone = null;
      target.rl_jiebang = null;
      target.warn_phone_update_iv = null;
      target.ll_bind_phone_add = null;
      target.tv_bind_phone = null;
    }
  }
}
