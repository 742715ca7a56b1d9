/*
 * Binds the pull-to-refresh list of DriveRecordActivity on top of the toolbar views the base
 * binder handles, and its unbinder nulls that field again. The untyped entry points cast the
 * target to T and funnel into bindViews, so every path binds the same way.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;

import butterknife.internal.Finder;

public class DriveRecordActivity$$ViewBinder<T extends DriveRecordActivity> extends BaseToolbarActivity$$ViewBinder {
  public Unbinder bindActivity(Finder finder, BaseToolbarActivity target,
      Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override protected BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    return createUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast expects the base binder to build its unbinder through the overridden
    // createUnbinder, which yields an ActivityUnbinder here.
    ActivityUnbinder unbinder = (ActivityUnbinder) super.bindViews(finder, target, source);
    // findRequiredView throws when the id is missing from the layout, and the quoted field name
    // appears in that error.
    target.pListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source,
        R.id.lv_ns_notice, "field 'pListView'"), R.id.lv_ns_notice, "field 'pListView'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends DriveRecordActivity> extends BaseToolbarUnbinder<T> {
    protected ActivityUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.pListView = null;
    }
  }
}
