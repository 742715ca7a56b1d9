/*
 * Binds the four text views of DriveRecordInfoActivity for calories, distance, duration and speed
 * after the base binder has bound the toolbar views, and nulls them again on unbind. bind and
 * bindActivity cast the target to T and share bindViews.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valmetor.partner.R;

import butterknife.internal.Finder;

public class DriveRecordInfoActivity$$ViewBinder<T extends DriveRecordInfoActivity> extends BaseToolbarActivity$$ViewBinder {
  public Unbinder bindActivity(Finder finder, BaseToolbarActivity target,
      Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override protected BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    return createUnbinder((T) target);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast relies on createUnbinder being overridden to return an ActivityUnbinder, assuming
    // the base bindViews builds its unbinder through it.
    ActivityUnbinder unbinder = (ActivityUnbinder) super.bindViews(finder, target, source);
    // Each view is required: a missing id makes findRequiredView throw, castView throws if the
    // view is not a TextView, and the quoted field name appears in either error.
    target.tv_calorie = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_calorie,
        "field 'tv_calorie'"), R.id.tv_calorie, "field 'tv_calorie'");
    target.tv_distance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance,
        "field 'tv_distance'"), R.id.tv_distance, "field 'tv_distance'");
    target.tv_when = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_when,
        "field 'tv_when'"), R.id.tv_when, "field 'tv_when'");
    target.tv_mean_velocity = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.tv_mean_velocity, "field 'tv_mean_velocity'"), R.id.tv_mean_velocity, "field 'tv_mean_velocity'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends DriveRecordInfoActivity> extends BaseToolbarUnbinder<T> {
    protected ActivityUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);
      // super clears the toolbar fields first, then this class's own four; the text views stay
      // null until bound again.
      target.tv_calorie = null;
      target.tv_distance = null;
      target.tv_when = null;
      target.tv_mean_velocity = null;
    }
  }
}
