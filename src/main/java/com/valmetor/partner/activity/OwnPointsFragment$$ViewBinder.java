/*
 * Binds the tab strip and view pager of OwnPointsFragment after the parent's toolbar views, and
 * pairs this with an unbinder that nulls both once the parent has cleared its own fields.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class OwnPointsFragment$$ViewBinder<T extends OwnPointsFragment> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the parent's bind built its unbinder through createUnbinder, which
    // returns an OwnPointsFieldUnbinder.
    OwnPointsFieldUnbinder unbinder = (OwnPointsFieldUnbinder) super.bind(finder, target, source);
    View view;
    // The description strings name the fields mTabStrip and mViewPager rather than the ids tabs
    // and club_pager, so a missing view is reported by its field name.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.club_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.club_pager, "field 'mViewPager'");
    return unbinder;
  }

  protected static class OwnPointsFieldUnbinder<T extends OwnPointsFragment> extends BaseToolbarUnbinder<T> {
    protected OwnPointsFieldUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.mTabStrip = null;
      target.mViewPager = null;
    }
  }
  protected OwnPointsFieldUnbinder<T> createUnbinder(T target) {
    return new OwnPointsFieldUnbinder<>(target);
  }
}
