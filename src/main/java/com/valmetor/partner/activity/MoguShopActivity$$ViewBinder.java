/*
 * Binds the one GridView of MoguShopActivity after the parent's toolbar views, and supplies an
 * unbinder that nulls it once the parent has cleared its own fields.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class MoguShopActivity$$ViewBinder<T extends MoguShopActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below returns a MoguShopFieldUnbinder.
    MoguShopFieldUnbinder unbinder = (MoguShopFieldUnbinder) super.bind(finder, target, source);
    View view;
    // A layout without gv_mogu_shop fails here when bind runs, naming the field in the error.
    view = finder.findRequiredView(source, R.id.gv_mogu_shop, "field 'gv_mogu_shop'");
    target.gv_mogu_shop = finder.castView(view, R.id.gv_mogu_shop, "field 'gv_mogu_shop'");
    return unbinder;
  }

  protected static class MoguShopFieldUnbinder<T extends MoguShopActivity> extends BaseToolbarUnbinder<T> {
    protected MoguShopFieldUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.gv_mogu_shop = null;
    }
  }
  protected MoguShopFieldUnbinder<T> createUnbinder(T target) {
    return new MoguShopFieldUnbinder<>(target);
  }
}
