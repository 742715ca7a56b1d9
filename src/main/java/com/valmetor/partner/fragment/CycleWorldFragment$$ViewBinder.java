/*
 * Binds CycleWorldFragment's five view fields to views looked up by id, and clears them again on
 * unbind. bind casts the target and hands it to bindViews. bindViews creates the Unbinder first,
 * assigns each field, then returns the Unbinder. The Unbinder holds the fragment until unbind
 * nulls those same fields.
 */
package com.valmetor.partner.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;
import com.valmetor.partner.widget.AutoScrollViewPager;

public class CycleWorldFragment$$ViewBinder<T extends CycleWorldFragment> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    CycleWorldUnbinder<T> unbinder = createUnbinder(target);
    // castView checks that the found view is an AutoScrollViewPager. findRequiredView fails with
    // the given field description when the id is absent from source.
    target.viewpager = (AutoScrollViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewpager'"), R.id.view_pager, "field 'viewpager'");
    target.layout_dynamic = finder.findRequiredView(source, R.id.layout_dynamic, "field 'layout_dynamic'");
    target.tv_title = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.layout_post_bar = finder.findRequiredView(source, R.id.layout_post_bar, "field 'layout_post_bar'");
    target.layout_post_collection = finder.findRequiredView(source, R.id.layout_post_collection, "field 'layout_post_collection'");
    return unbinder;
  }

  protected CycleWorldUnbinder<T> createUnbinder(T target) {
    return new CycleWorldUnbinder<>(target);
  }

  /** Simple unbinder that just nulls-out all views. */
  protected static class CycleWorldUnbinder<T extends CycleWorldFragment> implements Unbinder {
    private T target;

    protected CycleWorldUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.viewpager = null;
      target.layout_dynamic = null;
      target.tv_title = null;
      target.layout_post_bar = null;
      target.layout_post_collection = null;
    }
  }
}
