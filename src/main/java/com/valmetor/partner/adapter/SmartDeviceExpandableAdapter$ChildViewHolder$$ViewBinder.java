/*
 * Binds SmartDeviceExpandableAdapter.ChildViewHolder's image and deviceName fields to a row's
 * iv_device and tv_device_name_id views through ButterKnife's Finder. It returns an Unbinder that
 * later sets both fields to null. findRequiredView fails when a view is absent, and the message
 * carries the field name.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class SmartDeviceExpandableAdapter$ChildViewHolder$$ViewBinder<T extends SmartDeviceExpandableAdapter.ChildViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  protected static class ChildViewHolderUnbinder<T extends SmartDeviceExpandableAdapter.ChildViewHolder> implements Unbinder {
    private T target;

    protected ChildViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once. A second call throws because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.image = null;
      target.deviceName = null;
    }
  }

  protected ChildViewHolderUnbinder<T> createUnbinder(T target) {
    return new ChildViewHolderUnbinder<T>(target);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    ChildViewHolderUnbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_device, "field 'image'");
    // castView converts the found view to the field's declared type, ImageView here.
    target.image = finder.castView(view, R.id.iv_device, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_name_id, "field 'deviceName'");
    target.deviceName = finder.castView(view, R.id.tv_device_name_id, "field 'deviceName'");
    return  unbinder;
  }
}
