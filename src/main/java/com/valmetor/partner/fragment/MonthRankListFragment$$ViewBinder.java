/*
 * Binds the single lv_group view of a MonthRankListFragment by id and returns an Unbinder that
 * later sets that field back to null. findRequiredView throws if the id is missing from the
 * source. The unbinder keeps the target only until its first unbind and throws on any second call.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class MonthRankListFragment$$ViewBinder<T extends MonthRankListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MonthRankViewUnbinder<T> unbinder = createUnbinder(target);
    target.lv_group = finder.castView((View) finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'"), R.id.lv_group, "field 'lv_group'");
    return unbinder;
  }

  protected MonthRankViewUnbinder<T> createUnbinder(T target) {
    return new MonthRankViewUnbinder<>(target);
  }

  protected static class MonthRankViewUnbinder<T extends MonthRankListFragment> implements Unbinder {
    private T target;

    protected MonthRankViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable, so a subclass unbinder can clear more fields.
     */
    protected void unbind(T target) {
      target.lv_group = null;
    }
  }
}
