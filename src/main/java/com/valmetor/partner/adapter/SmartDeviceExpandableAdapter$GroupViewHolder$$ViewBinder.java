/*
 * Binds SmartDeviceExpandableAdapter.GroupViewHolder's device_group and tv_device_count TextViews
 * to a group row's tv_device_group and tv_device_count views through ButterKnife's Finder. The
 * returned Unbinder sets both fields to null on unbind. Each lookup is required, so a layout
 * without either view fails to bind.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class SmartDeviceExpandableAdapter$GroupViewHolder$$ViewBinder<T extends SmartDeviceExpandableAdapter.GroupViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFields(finder, (T) target, source);
  }

  protected static class GroupViewHolderUnbinder<T extends SmartDeviceExpandableAdapter.GroupViewHolder> implements Unbinder {
    private T target;

    protected GroupViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException, since the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.device_group = null;
      target.tv_device_count = null;
    }
  }

  protected GroupViewHolderUnbinder<T> createUnbinder(T target) {
    return new GroupViewHolderUnbinder<T>(target);
  }

  public Unbinder bindFields(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups. It holds the target but releases nothing until
    // unbind.
    GroupViewHolderUnbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_device_group, "field 'device_group'");
    target.device_group = finder.castView(view, R.id.tv_device_group, "field 'device_group'");
    view = (View) finder.findRequiredView(source, R.id.tv_device_count, "field 'tv_device_count'");
    target.tv_device_count = finder.castView(view, R.id.tv_device_count, "field 'tv_device_count'");
    return unbinder;
  }
}
