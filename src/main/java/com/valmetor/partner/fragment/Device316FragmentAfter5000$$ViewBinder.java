/*
 * Looks up seven views in the given source and stores each one, cast to its declared type, in the
 * matching field of the fragment. It then returns an unbinder that sets those same seven fields
 * back to null. Every lookup is required, so binding stops at the first missing or mistyped view,
 * and the quoted field name passed with each lookup is what the error reports. The unbinder works
 * once; a second unbind throws.
 */
package com.valmetor.partner.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valmetor.partner.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Device316FragmentAfter5000$$ViewBinder<T extends Device316FragmentAfter5000>
        implements butterknife.internal.ViewBinder<T> {
    /**
     * Forwards the same arguments unchanged to bindFields, which does all the lookups.
     */
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        return bindFields(finder, (T) target, source);
    }

    public Unbinder bindFields(butterknife.internal.Finder finder, final T target, Object source) {
        // The unbinder is created first and already holds the target; the single view variable is
        // then reused for each lookup-then-cast pair.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.m2_opengson_iv, "field 'm2_opengson_iv'");
        target.m2_opengson_iv = (ImageView) finder.castView(view, R.id.m2_opengson_iv, "field 'm2_opengson_iv'");
        view = (View) finder.findRequiredView(source, R.id.tv_electricity, "field 'tv_electricity'");
        target.tv_electricity = (TextView) finder.castView(view, R.id.tv_electricity, "field 'tv_electricity'");
        // The description names the field at_m2_device_connected_faild while the id is
        // ll_m2_device_connected_faild, so a failure message reports the field name, not the id.
        view = (View) finder.findRequiredView(source, R.id.ll_m2_device_connected_faild, "field 'at_m2_device_connected_faild'");
        target.at_m2_device_connected_faild = (LinearLayout) finder.castView(view, R.id.ll_m2_device_connected_faild, "field 'at_m2_device_connected_faild'");
        view = (View) finder.findRequiredView(source, R.id.ll_m2_device_connected_succ, "field 'at_m2_device_connected_succ'");
        target.at_m2_device_connected_succ = (LinearLayout) finder.castView(view, R.id.ll_m2_device_connected_succ, "field 'at_m2_device_connected_succ'");
        view = (View) finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
        view = (View) finder.findRequiredView(source, R.id.m2_track_rl, "field 'm2_track_rl'");
        target.m2_track_rl = (RelativeLayout) finder.castView(view, R.id.m2_track_rl, "field 'm2_track_rl'");
        view = (View) finder.findRequiredView(source, R.id.m2_progress_pb, "field 'm2_progress_pb'");
        target.m2_progress_pb = (ImageView) finder.castView(view, R.id.m2_progress_pb, "field 'm2_progress_pb'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass of this binder can return its own ViewUnbinder that clears
     * extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the bound fragment until unbind, which nulls the view fields so the fragment keeps no
     * references to those views afterward.
     */
    protected static class ViewUnbinder<T extends Device316FragmentAfter5000> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings are already cleared, so a second unbind throws
            // instead of passing silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.clearFields(this.target);
            this.target = null;
        }

        /**
         * Must list the same seven fields that bindFields assigns; a field left out here keeps
         * pointing at its view after unbind.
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
