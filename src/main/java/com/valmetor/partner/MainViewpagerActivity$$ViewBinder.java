/*
 * Assigns the main activity's tab group, view pager and four tab buttons from the inflated layout,
 * and returns an unbinder that later clears those same six fields. bindFields looks up each view
 * by resource id, casts it to the field's type and stores it on the target. The description string
 * passed with each id names the field, so a missing or wrongly typed view fails with a message
 * naming that field.
 */
package com.valmetor.partner;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Bindings for MainViewpagerActivity
 */
public class MainViewpagerActivity$$ViewBinder<T extends MainViewpagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindFields(finder, target, source);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);

    View view;

    // A required lookup fails rather than returning null, so after bindFields returns each of the
    // six fields is non-null.
    view = finder.findRequiredView(source, R.id.rg_main_tab, "field 'mTabRg'");
    target.mTabRg = (RadioGroup) finder.castView(view, R.id.rg_main_tab, "field 'mTabRg'");

    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");

    view = finder.findRequiredView(source, R.id.tab_rb_1, "field 'tab_rb_1'");
    target.tab_rb_1 = (RadioButton) finder.castView(view, R.id.tab_rb_1, "field 'tab_rb_1'");

    view = finder.findRequiredView(source, R.id.tab_rb_3, "field 'tab_rb_3'");
    target.tab_rb_3 = (RadioButton) finder.castView(view, R.id.tab_rb_3, "field 'tab_rb_3'");

    view = finder.findRequiredView(source, R.id.tab_rb_4, "field 'tab_rb_4'");
    target.tab_rb_4 = (RadioButton) finder.castView(view, R.id.tab_rb_4, "field 'tab_rb_4'");

    view = finder.findRequiredView(source, R.id.tab_rb_5, "field 'tab_rb_5'");
    target.tab_rb_5 = (RadioButton) finder.castView(view, R.id.tab_rb_5, "field 'tab_rb_5'");

    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that releases extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends MainViewpagerActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once: target is set to null afterwards, so a second call hits the check
     * below and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields assigned in bindFields, so the activity stops holding its
     * views.
     */
    protected void releaseFields(T target) {
      target.mTabRg = null;
      target.pager = null;
      target.tab_rb_1 = null;
      target.tab_rb_3 = null;
      target.tab_rb_4 = null;
      target.tab_rb_5 = null;
    }
  }
}
