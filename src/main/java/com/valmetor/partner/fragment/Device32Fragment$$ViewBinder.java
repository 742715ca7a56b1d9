/*
 * Binds Device32Fragment's view fields for ButterKnife: bind delegates to createBinding, which
 * looks up seven views in the given source by resource id, casts each to its field's type and
 * assigns it on the target. The returned FragmentUnbinder keeps the target until unbind, which
 * nulls those same seven fields and can run only once.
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

public class Device32Fragment$$ViewBinder<T extends Device32Fragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return createBinding(finder, target, source);
  }

  /**
   * Each findRequiredView call throws, naming the field, when the id is absent from the source, so
   * a layout lacking any of these ids stops binding at that field and no unbinder is returned;
   * castView then converts the found view to the field's declared type.
   */
  public Unbinder createBinding(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m2_opengson_iv, "field 'm2_opengson_iv'");
    target.m2_opengson_iv = finder.castView(view, R.id.m2_opengson_iv, "field 'm2_opengson_iv'");
    view = finder.findRequiredView(source, R.id.tv_electricity, "field 'tv_electricity'");
    target.tv_electricity = finder.castView(view, R.id.tv_electricity, "field 'tv_electricity'");
    view = finder.findRequiredView(source, R.id.ll_m2_device_connected_faild, "field 'at_m2_device_connected_faild'");
    target.at_m2_device_connected_faild = finder.castView(view, R.id.ll_m2_device_connected_faild, "field 'at_m2_device_connected_faild'");
    view = finder.findRequiredView(source, R.id.ll_m2_device_connected_succ, "field 'at_m2_device_connected_succ'");
    target.at_m2_device_connected_succ = finder.castView(view, R.id.ll_m2_device_connected_succ, "field 'at_m2_device_connected_succ'");
    view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.m2_track_rl, "field 'm2_track_rl'");
    target.m2_track_rl = finder.castView(view, R.id.m2_track_rl, "field 'm2_track_rl'");
    view = finder.findRequiredView(source, R.id.m2_progress_pb, "field 'm2_progress_pb'");
    target.m2_progress_pb = finder.castView(view, R.id.m2_progress_pb, "field 'm2_progress_pb'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and supply an unbinder that clears further
   * fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the bound fragment from binding until unbind, then drops it.
   */
  protected static class FragmentUnbinder<T extends Device32Fragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must clear the same seven fields createBinding sets, so the unbound fragment keeps no view
     * references.
     */
    protected void clearFields(T target) {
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
