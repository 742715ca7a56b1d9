/*
 * Finds the required lv_group view in source, casts it to PullToRefreshListView and assigns it to
 * the target fragment. It returns an unbinder that nulls that field. A second unbind throws
 * IllegalStateException because the target has already been cleared.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;

public class WeekRankListFragment$$ViewBinder<T extends WeekRankListFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T is unchecked, so a target that is not a WeekRankListFragment fails with
    // ClassCastException when bindViews is called.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // findRequiredView throws if lv_group is absent, in which case no unbinder is returned.
    WeekRankListFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.lv_group = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'"),
        R.id.lv_group, "field 'lv_group'");
    return unbinder;
  }

  protected WeekRankListFragmentUnbinder<T> createUnbinder(T target) {
    return new WeekRankListFragmentUnbinder<>(target);
  }

  protected static class WeekRankListFragmentUnbinder<T extends WeekRankListFragment> implements Unbinder {
    private T target;

    protected WeekRankListFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      // This cleared reference is how the check above detects a repeated unbind.
      target = null;
    }

    protected void unbindViews(T target) {
      target.lv_group = null;
    }
  }
}
