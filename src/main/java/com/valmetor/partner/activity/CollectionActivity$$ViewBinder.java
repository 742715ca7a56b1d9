/*
 * Adds binding of the lv_talk pull-to-refresh list to the base toolbar binding. Its unbinder
 * clears lv_talk after clearing the toolbar.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder is overridden below to return a CollectionUnbinder.
    CollectionUnbinder<T> unbinder = (CollectionUnbinder<T>) super.bindViews(finder, target, source);

    target.lv_talk = finder.castView(finder.findRequiredView(source, R.id.lv_talk, "field 'lv_talk'"), R.id.lv_talk, "field 'lv_talk'");
    return unbinder;
  }

  @Override protected CollectionUnbinder<T> createUnbinder(T target) {
    return new CollectionUnbinder<>(target);
  }

  protected static class CollectionUnbinder<T extends CollectionActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected CollectionUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);

      target.lv_talk = null;
    }
  }
}
