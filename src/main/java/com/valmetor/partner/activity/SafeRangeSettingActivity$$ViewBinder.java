/*
 * Binds eight views from the safe-range layout onto SafeRangeSettingActivity's fields after the
 * base toolbar views are bound, and clears them again on unbind. Callers may reach this binder
 * through the base-type or Object-typed overrides. Each of those casts its target to T and
 * forwards to the typed bindViews, so all of them share one binding path. The unbinder comes from
 * createUnbinder, which this class overrides to produce a SafeRangeSettingUnbinder. Its clearViews
 * nulls the base fields first and then these eight.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class SafeRangeSettingActivity$$ViewBinder<T extends SafeRangeSettingActivity> extends BaseToolbarActivity$$ViewBinder {
  /**
   * The base binder's signature accepts any BaseToolbarActivity, so this override narrows the
   * target to T and forwards to the typed bindViews below.
   */
  @Override
  public Unbinder bindViews(Finder finder, BaseToolbarActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Routes base-type unbinder creation to the typed factory, so a caller holding only a
   * BaseToolbarActivity still gets a SafeRangeSettingUnbinder.
   */
  @Override
  protected BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Toolbar views are bound first. The cast expects the returned unbinder to come from
    // createUnbinder, which here yields a SafeRangeSettingUnbinder.
    SafeRangeSettingUnbinder unbinder = (SafeRangeSettingUnbinder) super.bindViews(finder, target, source);
    // Each findRequiredView throws an exception naming the field if the id is absent from the
    // layout, and castView throws if the view's type doesn't match the field.
    target.safety_textv = finder.castView(finder.findRequiredView(source, R.id.safety_textv, "field 'safety_textv'"), R.id.safety_textv, "field 'safety_textv'");
    target.alarlm_security_switch_tb = finder.castView(finder.findRequiredView(source, R.id.alarlm_security_switch_tb, "field 'alarlm_security_switch_tb'"), R.id.alarlm_security_switch_tb, "field 'alarlm_security_switch_tb'");
    target.bt_safety_a = finder.castView(finder.findRequiredView(source, R.id.bt_safety_a, "field 'bt_safety_a'"), R.id.bt_safety_a, "field 'bt_safety_a'");
    target.bt_safety_b = finder.castView(finder.findRequiredView(source, R.id.bt_safety_b, "field 'bt_safety_b'"), R.id.bt_safety_b, "field 'bt_safety_b'");
    target.bt_safety_c = finder.castView(finder.findRequiredView(source, R.id.bt_safety_c, "field 'bt_safety_c'"), R.id.bt_safety_c, "field 'bt_safety_c'");
    target.bt_safety_d = finder.castView(finder.findRequiredView(source, R.id.bt_safety_d, "field 'bt_safety_d'"), R.id.bt_safety_d, "field 'bt_safety_d'");
    target.bt_safety_e = finder.castView(finder.findRequiredView(source, R.id.bt_safety_e, "field 'bt_safety_e'"), R.id.bt_safety_e, "field 'bt_safety_e'");
    target.bt_safety_zhgxsj = finder.castView(finder.findRequiredView(source, R.id.bt_safety_zhgxsj, "field 'bt_safety_zhgxsj'"), R.id.bt_safety_zhgxsj, "field 'bt_safety_zhgxsj'");
    return unbinder;
  }

  protected SafeRangeSettingUnbinder<T> createUnbinder(T target) {
    return new SafeRangeSettingUnbinder<T>(target);
  }

  /**
   * Extends the toolbar unbinder so one unbind releases both the toolbar fields and this
   * activity's fields.
   */
  protected static class SafeRangeSettingUnbinder<T extends SafeRangeSettingActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected SafeRangeSettingUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // The base class clears its fields first, then the eight fields set in bindViews are nulled,
      // so no view reference outlives the unbind.
      super.clearViews(target);
      target.safety_textv = null;
      target.alarlm_security_switch_tb = null;
      target.bt_safety_a = null;
      target.bt_safety_b = null;
      target.bt_safety_c = null;
      target.bt_safety_d = null;
      target.bt_safety_e = null;
      target.bt_safety_zhgxsj = null;
    }
  }
}
