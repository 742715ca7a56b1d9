/*
 * Binds the five views of GPSInTimeFollowActivity and clears them when unbinding: the cancel
 * button, two image views and the two zoom buttons. It sits on top of the binder for
 * BaseToolbarActivity. Every entry point casts its target to T and ends in bindViews, which lets
 * the superclass bind its views and create the unbinder first. It then looks up each required view
 * by id and casts it to the field's type.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class GPSInTimeFollowActivity$$ViewBinder<T extends GPSInTimeFollowActivity> extends BaseToolbarActivity$$ViewBinder {
  public Unbinder bindActivity(final Finder finder, BaseToolbarActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(
      BaseToolbarActivity target) {
    // Sends the superclass's untyped call to the typed overload, so the unbinder it gets back is a
    // GPSInTimeFollowUnbinder.
    return createUnbinder((T) target);
  }

  @Override 
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // This cast holds only if the superclass hands back the object created through createUnbinder;
    // otherwise it throws ClassCastException.
    GPSInTimeFollowUnbinder unbinder = (GPSInTimeFollowUnbinder) super.bindViews(finder, target, source);
    View view;
    view = finder.findRequiredView(source,R.id.btn_cancel_gps_follow, "field 'btn_cancel_gps_follow'");
    target.btn_cancel_gps_follow= (Button) finder.castView(view, R.id.btn_cancel_gps_follow, "field 'btn_cancel_gps_follow'");
    view = finder.findRequiredView(source,R.id.iv_distanse, "field 'iv_distanse'");
    target.iv_distanse= (ImageView) finder.castView(view, R.id.iv_distanse, "field 'iv_distanse'");
    view = finder.findRequiredView(source,R.id.iv_mylocation, "field 'iv_mylocation'");
    target.iv_mylocation= (ImageView) finder.castView(view, R.id.iv_mylocation, "field 'iv_mylocation'");
    view = finder.findRequiredView(source,R.id.btn_zoom_in, "field 'btn_zoom_in'");
    target.btn_zoom_in= (Button) finder.castView(view, R.id.btn_zoom_in, "field 'btn_zoom_in'");
    view = finder.findRequiredView(source,R.id.btn_zoom_out, "field 'btn_zoom_out'");
    target.btn_zoom_out= (Button) finder.castView(view, R.id.btn_zoom_out, "field 'btn_zoom_out'");
    return unbinder;
  }

  protected GPSInTimeFollowUnbinder<T> createUnbinder(T target) {
    return new GPSInTimeFollowUnbinder<>(target);
  }

  protected static class GPSInTimeFollowUnbinder<T extends GPSInTimeFollowActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

    protected GPSInTimeFollowUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      // Clearing the superclass's views first, then these five fields, leaves the activity holding
      // no view references after unbind.
      super.clearViews(target);
      target.btn_cancel_gps_follow = null;
      target.iv_distanse = null;
      target.iv_mylocation = null;
      target.btn_zoom_in = null;
      target.btn_zoom_out = null;
    }
  }
}
