/*
 * Binds YearRankListFragment's lv_group field. bind finds the required R.id.lv_group view in
 * source, casts it to PullToRefreshListView and assigns it, then returns a Holder whose unbind
 * sets the field back to null.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;

public class YearRankListFragment$$ViewBinder<T extends YearRankListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The holder is created before the lookup, through createHolder, which a subclass can override
    // to return a Holder that releases more views.
    Holder<T> holder = createHolder(target);
    View viewGroup_ = (View) finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'");
    target.lv_group = (PullToRefreshListView) finder.castView(viewGroup_, R.id.lv_group, "field 'lv_group'");
    return holder;
  }

  protected  Holder<T> createHolder(T target) {
    return new Holder<>(target);
  }

  /** Clears the bound views when unbinding. */
  protected static class Holder<T extends YearRankListFragment> implements Unbinder {
    private T target;

    protected Holder(T target) {
      this.target = target;
    }

    @Override 
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.lv_group = null;
    }
  }
}
