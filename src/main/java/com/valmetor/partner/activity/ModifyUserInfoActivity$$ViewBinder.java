/*
 * Binds the twelve views of ModifyUserInfoActivity after the parent's toolbar views: the avatar
 * image, signature field, display labels, four step buttons, the sex RadioGroup and the floating
 * save button. It pairs this with an unbinder that nulls the same twelve fields. Each lookup goes
 * through findRequiredView, so a layout without one of these ids fails when bind runs, and the
 * quoted field name appears in the error.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class ModifyUserInfoActivity$$ViewBinder<T extends ModifyUserInfoActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the parent's bind obtained its unbinder from createUnbinder below,
    // which returns a ModifyUserInfoFieldUnbinder.
    ModifyUserInfoFieldUnbinder unbinder = (ModifyUserInfoFieldUnbinder) super.bind(finder, target, source);
    View view;
    // Two checks run for each view: findRequiredView fails when the id is absent, and castView
    // fails when the view's class does not fit the field, for example if iv_modifly_head were not
    // an ImageView.
    view = finder.findRequiredView(source, R.id.iv_modifly_head, "field 'iv_modifly_head'");
    target.iv_modifly_head = finder.castView(view, R.id.iv_modifly_head, "field 'iv_modifly_head'");
    view = finder.findRequiredView(source, R.id.et_modify_signa, "field 'et_modify_signa'");
    target.et_modify_signa = finder.castView(view, R.id.et_modify_signa, "field 'et_modify_signa'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_weight_display, "field 'tv_weight_display'");
    target.tv_weight_display = finder.castView(view, R.id.tv_weight_display, "field 'tv_weight_display'");
    view = finder.findRequiredView(source, R.id.tv_age_display, "field 'tv_age_display'");
    target.tv_age_display = finder.castView(view, R.id.tv_age_display, "field 'tv_age_display'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tv_place'");
    target.tv_place = finder.castView(view, R.id.tv_place, "field 'tv_place'");
    view = finder.findRequiredView(source, R.id.ib_Weight_upward, "field 'ib_Weight_upward'");
    target.ib_Weight_upward = finder.castView(view, R.id.ib_Weight_upward, "field 'ib_Weight_upward'");
    view = finder.findRequiredView(source, R.id.ib_Weight_downward, "field 'ib_Weight_downward'");
    target.ib_Weight_downward = finder.castView(view, R.id.ib_Weight_downward, "field 'ib_Weight_downward'");
    view = finder.findRequiredView(source, R.id.ib_age_upward, "field 'ib_age_upward'");
    target.ib_age_upward = finder.castView(view, R.id.ib_age_upward, "field 'ib_age_upward'");
    view = finder.findRequiredView(source, R.id.ib_age_downward, "field 'ib_age_downward'");
    target.ib_age_downward = finder.castView(view, R.id.ib_age_downward, "field 'ib_age_downward'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    // The save button field is filled from the view with id fab_community, and the description
    // string names the field, so messages mention fab_edit_task_done instead of the id.
    view = finder.findRequiredView(source, R.id.fab_community, "field 'fab_edit_task_done'");
    target.fab_edit_task_done = finder.castView(view, R.id.fab_community, "field 'fab_edit_task_done'");
    return unbinder;
  }

  protected static class ModifyUserInfoFieldUnbinder<T extends ModifyUserInfoActivity> extends BaseToolbarUnbinder<T> {
    protected ModifyUserInfoFieldUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's views are cleared first, then all twelve fields are set to null so the activity
     * stops holding its views.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.iv_modifly_head = null;
      target.et_modify_signa = null;
      target.tv_nickname = null;
      target.tv_weight_display = null;
      target.tv_age_display = null;
      target.tv_place = null;
      target.ib_Weight_upward = null;
      target.ib_Weight_downward = null;
      target.ib_age_upward = null;
      target.ib_age_downward = null;
      target.rg_sex = null;
      target.fab_edit_task_done = null;
    }
  }
  /**
   * The parent's bind calls this factory, so the unbinder it returns is this subclass and its
   * clearViews runs.
   */
  protected ModifyUserInfoFieldUnbinder<T> createUnbinder(T target) {
    return new ModifyUserInfoFieldUnbinder<>(target);
  }
}
