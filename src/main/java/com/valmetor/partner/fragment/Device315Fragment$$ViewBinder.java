/*
 * Binds Device315Fragment's eight view fields by id and clears them on unbind. bindViews creates
 * the Unbinder before assigning fields, then looks up each id in source. Four fields keep the
 * plain View. tv_remain_battery, rl_devive_info, tv_gps_follow_device_id and iv_remain_battery
 * also pass through castView to match their declared widget types.
 */
package com.valmetor.partner.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class Device315Fragment$$ViewBinder<T extends Device315Fragment> implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    Device315Unbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description if the id is not present in source,
    // so the layout must contain all eight ids.
    target.rl_gps_follow = finder.findRequiredView(source, R.id.rl_gps_follow, "field 'rl_gps_follow'");
    target.rl_gps_distance_setting = finder.findRequiredView(source, R.id.rl_gps_distance_setting, "field 'rl_gps_distance_setting'");
    target.rl_gps_warn_phone = finder.findRequiredView(source, R.id.rl_gps_warn_phone, "field 'rl_gps_warn_phone'");
    target.rl_gps_bluetooth_device = finder.findRequiredView(source, R.id.rl_gps_bluetooth_device, "field 'rl_gps_bluetooth_device'");
    // castView checks the found view against TextView before the assignment, and reports the id
    // and field description on a mismatch.
    target.tv_remain_battery = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_remain_battery, "field 'tv_remain_battery'"), R.id.tv_remain_battery, "field 'tv_remain_battery'");
    target.rl_devive_info = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_devive_info, "field 'rl_devive_info'"), R.id.rl_devive_info, "field 'rl_devive_info'");
    target.tv_gps_follow_device_id = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_gps_follow_device_id, "field 'tv_gps_follow_device_id'"), R.id.tv_gps_follow_device_id, "field 'tv_gps_follow_device_id'");
    target.iv_remain_battery = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_remain_battery, "field 'iv_remain_battery'"), R.id.iv_remain_battery, "field 'iv_remain_battery'");
    return unbinder;
  }

  protected Device315Unbinder<T> createUnbinder(T target) {
    return new Device315Unbinder<>(target);
  }

  /** Simple unbinder that just nulls-out all views. */
  protected static class Device315Unbinder<T extends Device315Fragment> implements Unbinder {
    private T target;

    protected Device315Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the same eight fields that bindViews set, so the fragment no longer holds its views.
     * This list must match those fields exactly.
     */
    protected void clearFields(T target) {
      target.rl_gps_follow = null;
      target.rl_gps_distance_setting = null;
      target.rl_gps_warn_phone = null;
      target.rl_gps_bluetooth_device = null;
      target.tv_remain_battery = null;
      target.rl_devive_info = null;
      target.tv_gps_follow_device_id = null;
      target.iv_remain_battery = null;
    }
  }
}
