/*
 * Binds the pull-to-refresh list of CommunityActivity on top of the view bindings that the parent
 * toolbar binder makes. bindViews binds the parent's views first and then looks up the required
 * lv_talk view and casts it into the activity field. The unbinder's clearViews nulls that field
 * after the parent has cleared its own fields.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast succeeds only if the parent returns a BaseUnbinder, such as the one built by
    // createUnbinder below.
    BaseUnbinder<T> unbinder = (BaseUnbinder<T>) super.bindViews(finder, target, source);
    target.lv_talk = finder.castView(finder.findRequiredView(source, R.id.lv_talk, "field 'lv_talk'"), R.id.lv_talk, "field 'lv_talk'");
    return unbinder;
  }

  protected BaseUnbinder<T> createUnbinder(T target) {
    return new BaseUnbinder<T>(target);
  }

  protected static class BaseUnbinder<T extends CommunityActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected BaseUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then this class's field, mirroring the order used
     * when binding.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.lv_talk = null;
    }
  }
}
