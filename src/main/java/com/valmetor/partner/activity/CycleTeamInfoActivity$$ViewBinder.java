/*
 * Binds the team-member screen's views for ButterKnife. bindViews lets the base toolbar binder run
 * first, then looks up the quit-team text view and the recycler view by id and casts them into the
 * activity's fields. The nested unbinder reverses this: it clears the base fields through super,
 * then nulls these two.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

@SuppressWarnings("all")
public class CycleTeamInfoActivity$$ViewBinder<T extends CycleTeamInfoActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public Unbinder bindViews(Finder finder, final T target, Object source) {
    ViewUnbinder<T> viewBinder = (ViewUnbinder<T>) super.bindViews(finder, target, source);
    View view;
    // A required lookup throws if the layout lacks this id, so the inflated layout must contain
    // both views.
    view = finder.findRequiredView(source, R.id.tv_quit_team, "field 'tv_quit_team'");
    target.tv_quit_team = finder.castView(view, R.id.tv_quit_team, "field 'tv_quit_team'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    return viewBinder;
  }

  @Override protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends CycleTeamInfoActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected ViewUnbinder(final T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.tv_quit_team = null;
      target.recyclerview = null;
    }
  }
}
