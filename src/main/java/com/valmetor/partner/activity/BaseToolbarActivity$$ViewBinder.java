/*
 * Binds base_tool_bar into BaseToolbarActivity.baseToolBar and returns an unbinder that clears it
 * again. Subclass binders override createUnbinder to supply their own unbinder type, then cast the
 * result of this bindViews back to that type.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class BaseToolbarActivity$$ViewBinder<T extends BaseToolbarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    BaseToolbarUnbinder<T> unbinder = createUnbinder(target);
    target.baseToolBar = finder.castView(finder.findRequiredView(source, R.id.base_tool_bar, "field 'baseToolBar'"), R.id.base_tool_bar, "field 'baseToolBar'");
    return unbinder;
  }

  protected BaseToolbarUnbinder<T> createUnbinder(T target) {
    return new BaseToolbarUnbinder<>(target);
  }

  public static class BaseToolbarUnbinder<T extends BaseToolbarActivity> implements Unbinder {
    private T target;

    protected BaseToolbarUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.baseToolBar = null;
    }
  }
}
