/*
 * Binds the views of IntegrateActivity in Butter Knife style. The superclass binder runs first.
 * This binder then looks up three required views by id: the info image, the toolbar and the
 * pull-to-refresh list. It casts each one and assigns it to the target. The matching unbinder
 * nulls the same three fields after the superclass clears its own.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class IntegrateActivity$$ViewBinder<T extends IntegrateActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    IntegrateUnbinder unbinder = (IntegrateUnbinder) super.bindViews(finder, target, source);

    View view;
    // The field iv_bar_search is bound to the view with id integrat_info, not to a search id.
    view = finder.findRequiredView(source, R.id.integrat_info, "field 'iv_bar_search'");
    target.iv_bar_search = finder.castView(view, R.id.integrat_info, "field 'iv_bar_search'");
    view = finder.findRequiredView(source, R.id.base_tool_bar, "field 'baseToolBar'");
    target.baseToolBar = finder.castView(view, R.id.base_tool_bar, "field 'baseToolBar'");
    view = finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'");
    target.lv_group = finder.castView(view, R.id.lv_group, "field 'lv_group'");
    return unbinder;
  }

  @Override
  protected IntegrateUnbinder<T> createUnbinder(T target) {
    return new IntegrateUnbinder<>(target);
  }

  protected static class IntegrateUnbinder<T extends IntegrateActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected IntegrateUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      // The superclass fields are cleared first, then the three fields bound above.
      super.clearViews(target);
      target.iv_bar_search = null;
      target.baseToolBar = null;
      target.lv_group = null;
    }
  }
}
