/*
 * Binds the six views that CycleTeamActivity uses (title, expand bar, expand label, message list,
 * map and record button) on top of the parent toolbar binder's views. bindViews lets the parent
 * bind first, then looks up each required view by id and casts it into the matching activity
 * field. The error text given to each lookup names the field, not the id, which matters for
 * tv_title and mapView, whose ids are cycle_team_title and amap_cycle_team. The unbinder's
 * clearViews nulls the same six fields after the parent clears its own.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class CycleTeamActivity$$ViewBinder<T extends CycleTeamActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast succeeds only if the parent returns a ViewUnbinder, such as the one built by
    // createUnbinder below.
    ViewUnbinder<T> unbinder = (ViewUnbinder<T>) super.bindViews(finder, target, source);
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.cycle_team_title, "field 'tv_title'"), R.id.cycle_team_title, "field 'tv_title'");
    target.ll_cycle_team = finder.castView(finder.findRequiredView(source, R.id.ll_cycle_team, "field 'll_cycle_team'"), R.id.ll_cycle_team, "field 'll_cycle_team'");
    target.tv_expand_shrink = finder.castView(finder.findRequiredView(source, R.id.tv_expand_shrink, "field 'tv_expand_shrink'"), R.id.tv_expand_shrink, "field 'tv_expand_shrink'");
    target.rv_cycle_team = finder.castView(finder.findRequiredView(source, R.id.rv_cycle_team, "field 'rv_cycle_team'"), R.id.rv_cycle_team, "field 'rv_cycle_team'");
    target.mapView = finder.castView(finder.findRequiredView(source, R.id.amap_cycle_team, "field 'mapView'"), R.id.amap_cycle_team, "field 'mapView'");
    target.img_team_mate_speak = finder.castView(finder.findRequiredView(source, R.id.img_team_mate_speak, "field 'img_team_mate_speak'"), R.id.img_team_mate_speak, "field 'img_team_mate_speak'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends CycleTeamActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected ViewUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls exactly the fields that bindViews assigned, so no bound view outlives the unbinding.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.tv_title = null;
      target.ll_cycle_team = null;
      target.tv_expand_shrink = null;
      target.rv_cycle_team = null;
      target.mapView = null;
      target.img_team_mate_speak = null;
    }
  }
}
