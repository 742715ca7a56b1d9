/*
 * Binds the cycling screen's views for ButterKnife. Each entry point casts its target and forwards
 * to the typed bindViews. That method first lets the parent binder bind the toolbar views, then
 * looks up fifteen required views by id and assigns them to the activity's package-visible fields.
 * The unbinder it returns clears the parent's fields and then nulls the same fifteen fields, so
 * the activity holds no views after unbinding.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class CycleingActivity$$ViewBinder<T extends CycleingActivity> extends BaseToolbarActivity$$ViewBinder {
  /**
   * The cast to T makes Java pick the typed bindViews overload below, so this override forwards
   * there instead of calling itself again.
   */
  @Override
  public Unbinder bindViews(Finder finder, final BaseToolbarActivity target, Object source
  ) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * Forwards to the typed createUnbinder so the unbinder built for this target is a ViewUnbinder
   * rather than the parent's plain type.
   */
  @Override
  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    return createUnbinder((T) target);
  }

  /**
   * Generic entry point used by ButterKnife with an untyped target; like the override above, the
   * cast routes it to the typed overload.
   */
  @Override
  public Unbinder bind(Finder finder, Object target, Object source
  ) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source
  ) {
    // The parent's result is cast to this class's ViewUnbinder, so the parent must build its
    // unbinder through the overridden createUnbinder; any other type would make this cast throw
    // ClassCastException.
    ViewUnbinder unbinder = (ViewUnbinder) super.bindViews(finder, target, source);
    View view;
    // Each findRequiredView fails with an error naming the quoted field if the id is absent from
    // the layout, and castView converts the found view to the declared type of the field it is
    // assigned to.
    view = finder.findRequiredView(source, R.id.tv_drive_time, "field 'tv_drive_time'");
    target.tv_drive_time = finder.castView(view, R.id.tv_drive_time, "field 'tv_drive_time'");
    view = finder.findRequiredView(source, R.id.tv_drive_dq, "field 'tv_drive_dq'");
    target.tv_drive_dq = finder.castView(view, R.id.tv_drive_dq, "field 'tv_drive_dq'");
    view = finder.findRequiredView(source, R.id.tv_gps_drive, "field 'tv_gps_drive'");
    target.tv_gps_drive = finder.castView(view, R.id.tv_gps_drive, "field 'tv_gps_drive'");
    view = finder.findRequiredView(source, R.id.img_drive_pause, "field 'img_drive_pause'");
    target.img_drive_pause = finder.castView(view, R.id.img_drive_pause, "field 'img_drive_pause'");
    view = finder.findRequiredView(source, R.id.im_hide_drive_bottom, "field 'im_hide_drive_bottom'");
    target.im_hide_drive_bottom = finder.castView(view, R.id.im_hide_drive_bottom, "field 'im_hide_drive_bottom'");
    view = finder.findRequiredView(source, R.id.paint_view, "field 'paintView'");
    target.paintView = finder.castView(view, R.id.paint_view, "field 'paintView'");
    view = finder.findRequiredView(source, R.id.circle_bg, "field 'circle_bg'");
    target.circle_bg = finder.castView(view, R.id.circle_bg, "field 'circle_bg'");
    view = finder.findRequiredView(source, R.id.tv_cycle_flag, "field 'tv_cycle_flag'");
    target.tv_cycle_flag = finder.castView(view, R.id.tv_cycle_flag, "field 'tv_cycle_flag'");
    view = finder.findRequiredView(source, R.id.tv_cycle_change, "field 'tv_cycle_change'");
    target.tv_cycle_change = finder.castView(view, R.id.tv_cycle_change, "field 'tv_cycle_change'");
    view = finder.findRequiredView(source, R.id.drive_distance, "field 'drive_distance'");
    target.drive_distance = finder.castView(view, R.id.drive_distance, "field 'drive_distance'");
    view = finder.findRequiredView(source, R.id.tv_drive_kluli, "field 'tv_drive_kluli'");
    target.tv_drive_kluli = finder.castView(view, R.id.tv_drive_kluli, "field 'tv_drive_kluli'");
    view = finder.findRequiredView(source, R.id.tv_drive_pj, "field 'tv_drive_pj'");
    target.tv_drive_pj = finder.castView(view, R.id.tv_drive_pj, "field 'tv_drive_pj'");
    view = finder.findRequiredView(source, R.id.layout_drive_meter, "field 'layout_drive_meter'");
    target.layout_drive_meter = finder.castView(view, R.id.layout_drive_meter, "field 'layout_drive_meter'");
    view = finder.findRequiredView(source, R.id.ll_map, "field 'll_map'");
    target.ll_map = finder.castView(view, R.id.ll_map, "field 'll_map'");
    // The map view comes from the cycle_map_layout id but is stored in mapView, and the error text
    // names that field.
    view = finder.findRequiredView(source, R.id.cycle_map_layout, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.cycle_map_layout, "field 'mapView'");
    return unbinder;
  }

  /**
   * Supplies the unbinder type that the cast in bindViews expects.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the bound activity so clearViews can null its fields at unbind time.
   */
  protected static class ViewUnbinder<T extends CycleingActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * The parent clears the toolbar fields first, then the fifteen fields bound above are nulled
     * in the same order, releasing the activity's references to the views.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);

      target.tv_drive_time = null;
      target.tv_drive_dq = null;
      target.tv_gps_drive = null;
      target.img_drive_pause = null;
      target.im_hide_drive_bottom = null;
      target.paintView = null;
      target.circle_bg = null;
      target.tv_cycle_flag = null;
      target.tv_cycle_change = null;
      target.drive_distance = null;
      target.tv_drive_kluli = null;
      target.tv_drive_pj = null;
      target.layout_drive_meter = null;
      target.ll_map = null;
      target.mapView = null;
    }
  }
}
