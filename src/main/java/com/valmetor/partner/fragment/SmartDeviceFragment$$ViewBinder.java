/*
 * Finds four required views in source and assigns each to the fragment after casting it: the QR
 * icon, the title text, the swipe-refresh layout and the expandable list. The returned unbinder
 * sets all four fields back to null. The unbinder works once: a second unbind throws
 * IllegalStateException.
 */
package com.valmetor.partner.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class SmartDeviceFragment$$ViewBinder<T extends SmartDeviceFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T is unchecked, so a target that is not a SmartDeviceFragment fails with
    // ClassCastException when bindViews is called.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Views are looked up in order. A missing id throws from findRequiredView, and fields assigned
    // before that point keep their values.
    SmartDeviceFragmentUnbinder<T> unbinder = createUnbinder(target);
    target.iv_bar_qrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bar_qrcode, "field 'iv_bar_qrcode'"),
        R.id.iv_bar_qrcode, "field 'iv_bar_qrcode'");
    // The id and the field name differ here: the view with id tv_title fills base_bar_title. The
    // description string names the field in error messages.
    target.base_bar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'base_bar_title'"),
        R.id.tv_title, "field 'base_bar_title'");
    target.swipe_refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'"),
        R.id.swipe_refresh, "field 'swipe_refresh'");
    target.expand_listview = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expand_listview,
        "field 'expand_listview'"), R.id.expand_listview, "field 'expand_listview'");
    return unbinder;
  }

  protected SmartDeviceFragmentUnbinder<T> createUnbinder(T target) {
    return new SmartDeviceFragmentUnbinder<>(target);
  }

  protected static class SmartDeviceFragmentUnbinder<T extends SmartDeviceFragment> implements Unbinder {
    private T target;

    protected SmartDeviceFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);
      // Clearing the target is what makes a repeated unbind throw.
      target = null;
    }

    protected void unbindViews(T target) {
      target.iv_bar_qrcode = null;
      target.base_bar_title = null;
      target.swipe_refresh = null;
      target.expand_listview = null;
    }
  }
}
