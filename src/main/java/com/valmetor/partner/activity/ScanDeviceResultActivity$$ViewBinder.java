/*
 * Binds the two views of ScanDeviceResultActivity onto its fields and returns an unbinder that
 * nulls them again. bind forwards to bindViews, which creates the unbinder before filling the
 * fields. Each lookup throws if the id is missing from the layout or the view's type doesn't match
 * the field.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class ScanDeviceResultActivity$$ViewBinder<T extends ScanDeviceResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ScanDeviceResultUnbinder unbinder = createUnbinder(target);
    target.device_already_bind_ig = finder.castView(finder.findRequiredView(source, R.id.device_already_bind_ig, "field 'device_already_bind_ig'"), R.id.device_already_bind_ig, "field 'device_already_bind_ig'");
    target.bind_equip_number_tv = finder.castView(finder.findRequiredView(source, R.id.bind_equip_number_tv, "field 'bind_equip_number_tv'"), R.id.bind_equip_number_tv, "field 'bind_equip_number_tv'");
    return unbinder;
  }

  protected ScanDeviceResultUnbinder<T> createUnbinder(T target) {
    return new ScanDeviceResultUnbinder<T>(target);
  }

  protected static class ScanDeviceResultUnbinder<T extends ScanDeviceResultActivity> implements Unbinder {
    private T target;

    protected ScanDeviceResultUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once. The target is dropped after its fields are cleared, so a second
      // call throws instead of touching a released activity.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(this.target);
      this.target = null;
    }

    /**
     * Separate from unbind so that a subclass can clear further fields while keeping the one-time
     * check.
     */
    protected void releaseViews(T target) {
      target.device_already_bind_ig = null;
      target.bind_equip_number_tv = null;
    }
  }
}
