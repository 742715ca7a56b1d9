/*
 * Finds the required lv_group view in source, casts it to PullToRefreshListView and stores it on
 * the target fragment. It then returns an unbinder that sets that field back to null. The unbinder
 * can be used only once: a second unbind throws IllegalStateException.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;

public class OwnPublishedFragment$$ViewBinder<T extends OwnPublishedFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T is unchecked, so a target that is not an OwnPublishedFragment fails with
    // ClassCastException when bindViews is called.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // findRequiredView throws if the layout has no lv_group, so the unbinder is only returned
    // after the lookup succeeds.
    OwnPublishedFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.lv_group = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'"),
        R.id.lv_group, "field 'lv_group'");
    return unbinder;
  }

  protected OwnPublishedFragmentUnbinder<T> createUnbinder(T target) {
    return new OwnPublishedFragmentUnbinder<>(target);
  }

  protected static class OwnPublishedFragmentUnbinder<T extends OwnPublishedFragment> implements Unbinder {
    private T target;

    protected OwnPublishedFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      // Nulling the reference is what the check above uses to detect a repeated unbind.
      target = null;
    }

    protected void unbindViews(T target) {
      target.lv_group = null;
    }
  }
}
