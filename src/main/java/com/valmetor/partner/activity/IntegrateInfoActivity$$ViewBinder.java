/*
 * Binds the views of IntegrateInfoActivity in Butter Knife style. After the superclass binder
 * runs, this binder looks up the required pull-to-refresh list by id, casts it and assigns it to
 * the target. Its unbinder nulls that field after the superclass clears its own.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class IntegrateInfoActivity$$ViewBinder<T extends IntegrateInfoActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    IntegrateInfoUnbinder unbinder = (IntegrateInfoUnbinder) super.bindViews(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'");
    target.lv_group = finder.castView(view, R.id.lv_group, "field 'lv_group'");
    return unbinder;
  }

  @Override
  protected IntegrateInfoUnbinder<T> createUnbinder(T target) {
    return new IntegrateInfoUnbinder<>(target);
  }

  protected static class IntegrateInfoUnbinder<T extends IntegrateInfoActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected IntegrateInfoUnbinder(T target) {
      super(target);
    }

    /**
     * Superclass fields are cleared first, then lv_group.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.lv_group = null;
    }
  }
}
