/*
 * Looks up the fragment's seven required views by resource id in the given source, casts each one
 * to its field type and stores it in the matching Device316FragmentBefore5000 field. It then
 * returns an unbinder that later sets those same fields to null. bind must run before the fragment
 * touches these fields, and unbind may run only once per bind.
 */
package com.valmetor.partner.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Device316FragmentBefore5000$$ViewBinder<T extends Device316FragmentBefore5000> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it only holds the target, and nothing is cleared
    // until unbind is called.
    Device316FragmentBefore5000$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, and castView throws when the view is not of the field's type. A layout change must
    // keep both the id and the cast in step.
    target.m2_opengson_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.m2_opengson_iv, "field 'm2_opengson_iv'"),
        R.id.m2_opengson_iv, "field 'm2_opengson_iv'");
    target.tv_electricity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_electricity, "field 'tv_electricity'"),
        R.id.tv_electricity, "field 'tv_electricity'");
    // The layout id and the field name differ here. The quoted string only labels the error
    // message, so the field assigned is the one on the left.
    target.at_m2_device_connected_faild = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_m2_device_connected_faild,
        "field 'at_m2_device_connected_faild'"), R.id.ll_m2_device_connected_faild,
        "field 'at_m2_device_connected_faild'");
    target.at_m2_device_connected_succ = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_m2_device_connected_succ,
        "field 'at_m2_device_connected_succ'"), R.id.ll_m2_device_connected_succ,
        "field 'at_m2_device_connected_succ'");
    target.mPtrFrameLayout = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.material_style_ptr_frame,
        "field 'mPtrFrameLayout'"), R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
    target.m2_track_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.m2_track_rl, "field 'm2_track_rl'"),
        R.id.m2_track_rl, "field 'm2_track_rl'");
    target.m2_progress_pb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.m2_progress_pb, "field 'm2_progress_pb'"),
        R.id.m2_progress_pb, "field 'm2_progress_pb'");
    return unbinder;
  }

  /**
   * It is protected so a subclass binder can return an unbinder that clears more fields.
   */
  protected Device316FragmentBefore5000$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new Device316FragmentBefore5000$$ViewBinder.ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends Device316FragmentBefore5000> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns. A field added to bind but not here
     * stays referenced after unbind.
     */
    protected void clearViews(T target) {
      target.m2_opengson_iv = null;
      target.tv_electricity = null;
      target.at_m2_device_connected_faild = null;
      target.at_m2_device_connected_succ = null;
      target.mPtrFrameLayout = null;
      target.m2_track_rl = null;
      target.m2_progress_pb = null;
    }
  }
}
