/*
 * Binds seven views of a Device33Fragment into its fields by resource id and returns an Unbinder
 * that later sets those same fields back to null. For each field, bind asks the Finder for a
 * required view in the source, which throws if the id is absent, and then casts it to the field's
 * type. createUnbinder is an overridable hook, so a subclass binder can supply a subclass unbinder
 * that clears more fields. The unbinder keeps a reference to the target until its first unbind
 * call, and any later call throws.
 */
package com.valmetor.partner.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class Device33Fragment$$ViewBinder<T extends Device33Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if all seven lookups
    // succeed.
    Device33ViewUnbinder<T> unbinder = createUnbinder(target);
    target.m2_opengson_iv = finder.castView((View) finder.findRequiredView(source, R.id.m2_opengson_iv, "field 'm2_opengson_iv'"), R.id.m2_opengson_iv, "field 'm2_opengson_iv'");
    target.tv_electricity = finder.castView((View) finder.findRequiredView(source, R.id.tv_electricity, "field 'tv_electricity'"), R.id.tv_electricity, "field 'tv_electricity'");
    // The layout id here differs from the field name, so searches by field name will not find this
    // id.
    target.at_m2_device_connected_faild = finder.castView((View) finder.findRequiredView(source, R.id.ll_m2_device_connected_faild, "field 'at_m2_device_connected_faild'"), R.id.ll_m2_device_connected_faild, "field 'at_m2_device_connected_faild'");
    target.at_m2_device_connected_succ = finder.castView((View) finder.findRequiredView(source, R.id.ll_m2_device_connected_succ, "field 'at_m2_device_connected_succ'"), R.id.ll_m2_device_connected_succ, "field 'at_m2_device_connected_succ'");
    target.mPtrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'"), R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
    target.m2_track_rl = finder.castView((View) finder.findRequiredView(source, R.id.m2_track_rl, "field 'm2_track_rl'"), R.id.m2_track_rl, "field 'm2_track_rl'");
    target.m2_progress_pb = finder.castView((View) finder.findRequiredView(source, R.id.m2_progress_pb, "field 'm2_progress_pb'"), R.id.m2_progress_pb, "field 'm2_progress_pb'");
    return unbinder;
  }

  protected Device33ViewUnbinder<T> createUnbinder(T target) {
    return new Device33ViewUnbinder<>(target);
  }

  protected static class Device33ViewUnbinder<T extends Device33Fragment> implements Unbinder {
    private T target;

    protected Device33ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Checking and then clearing target makes unbind a one-shot call: a second call fails loudly
      // instead of silently nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the fragment stops referencing views after they
     * are released.
     */
    protected void unbind(T target) {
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
