/*
 * Binds DeviceInfoActivity's five views on top of the toolbar views that
 * BaseToolbarActivity$$ViewBinder binds, and clears both sets on unbind. Every override that takes
 * a BaseToolbarActivity or an Object casts the target to T and forwards to the typed bindViews or
 * createUnbinder. So whichever entry point is called, the same path runs: the base binds its views
 * and returns an unbinder, and then this class binds its own views.
 */
package com.valmetor.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseToolbarActivity;
import com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder;

public class DeviceInfoActivity$$ViewBinder<T extends DeviceInfoActivity> extends BaseToolbarActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, BaseToolbarActivity target, Object source) {
    // The cast to T selects the typed overload below, because T is more specific than
    // BaseToolbarActivity. Without the cast, this method would call itself.
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    // By the same overload rule, this forwards to createUnbinder(T), so the base receives an
    // InnerUnbinder.
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // bind accepts any Object and narrows it to T before taking the same typed path.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast expects the base to have built its unbinder through the overridden createUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder) super.bindViews(finder, target, source);
    View view;

    // Each of the five ids must exist in the source view. A missing one makes findRequiredView
    // fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'");
    target.tv_group_name = finder.castView(view, R.id.tv_group_name, "field 'tv_group_name'");

    view = finder.findRequiredView(source, R.id.tv_group_tel, "field 'tv_group_tel'");
    target.tv_group_tel = finder.castView(view, R.id.tv_group_tel, "field 'tv_group_tel'");

    view = finder.findRequiredView(source, R.id.iv_group, "field 'iv_group'");
    target.iv_group = finder.castView(view, R.id.iv_group, "field 'iv_group'");

    view = finder.findRequiredView(source, R.id.bt_device_unbind, "field 'bt_device_unbind'");
    target.bt_device_unbind = finder.castView(view, R.id.bt_device_unbind, "field 'bt_device_unbind'");

    view = finder.findRequiredView(source, R.id.bt_device_recharge, "field 'bt_device_recharge'");
    target.bt_device_recharge = finder.castView(view, R.id.bt_device_recharge, "field 'bt_device_recharge'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * This extends the toolbar unbinder, so a single unbind clears both the base fields and these.
   */
  protected static class InnerUnbinder<T extends DeviceInfoActivity> extends BaseToolbarUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // The base fields are cleared first, then this class's five fields.
      super.clearViews(target);

      target.tv_group_name = null;
      target.tv_group_tel = null;
      target.iv_group = null;
      target.bt_device_unbind = null;
      target.bt_device_recharge = null;
    }
  }
}
