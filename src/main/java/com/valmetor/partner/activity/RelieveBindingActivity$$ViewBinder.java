/*
 * Binds the single pull-to-refresh list of a RelieveBindingActivity into its lv_choose_list field,
 * and sets it to null again on unbind. The bind, bindViews and createUnbinder overrides cast the
 * target to T and delegate to typed versions. The typed bindViews lets the base binder run first,
 * and Holder clears the base fields before this one.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;

public class RelieveBindingActivity$$ViewBinder<T extends RelieveBindingActivity> extends BaseToolbarActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, BaseToolbarActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    RelieveBindingActivity$$ViewBinder.Holder<T> holder = (RelieveBindingActivity$$ViewBinder.Holder<T>) super.bindViews(finder, target, source);
    View view;
    // The view id is ll_rebing_list while the field is lv_choose_list; the description string uses
    // the field name, so a missing-view error names lv_choose_list.
    view = finder.findRequiredView(source, R.id.ll_rebing_list, "field 'lv_choose_list'");
    target.lv_choose_list = (PullToRefreshListView) finder.castView(view, R.id.ll_rebing_list, "field 'lv_choose_list'");
    return holder;
  }

  protected Holder<T> createUnbinder(T target) {
    return new Holder<>(target);
  }

  protected static class Holder<T extends RelieveBindingActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected Holder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      super.clearViews(target);
      target.lv_choose_list = null;
    }
  }
}
