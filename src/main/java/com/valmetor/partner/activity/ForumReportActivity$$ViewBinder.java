/*
 * Binds the nine views of the forum report screen onto a ForumReportActivity, and nulls them again
 * on unbind. bindViews first lets the BaseToolbarActivity binder bind its views and produce the
 * unbinder, which createUnbinder and newUnbinder make a ForumReportUnbinder. It then finds each
 * required id in source, casts the view to its field type and stores it on the target. clearViews
 * clears the parent's fields before the nine declared here.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class ForumReportActivity$$ViewBinder<T extends ForumReportActivity> extends BaseToolbarActivity$$ViewBinder {
  /**
   * Entry point typed to the base activity; the unchecked cast narrows the target to a
   * ForumReportActivity, and binding continues in bindViews.
   */
  public Unbinder bindActivity(Finder finder, BaseToolbarActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    // Overrides the parent's unbinder factory so the unbinder made during base binding also knows
    // this screen's fields.
    return newUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Generic Object-typed entry used by the binding library; it delegates the same way as
    // bindActivity.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Parent binding runs first; its unbinder is cast to ForumReportUnbinder and returned once the
    // fields below are set.
    ForumReportUnbinder<T> unbinder = (ForumReportUnbinder<T>) super.bindViews(finder, target, source);
    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing, and
    // castView checks the view's type before the assignment.
    view = (View) finder.findRequiredView(source, R.id.report_image, "field 'reportImage'");
    target.reportImage = (ImageView) finder.castView(view, R.id.report_image, "field 'reportImage'");
    view = (View) finder.findRequiredView(source, R.id.report_title, "field 'reportTitle'");
    target.reportTitle = (TextView) finder.castView(view, R.id.report_title, "field 'reportTitle'");
    view = (View) finder.findRequiredView(source, R.id.report_content, "field 'reportContent'");
    target.reportContent = (TextView) finder.castView(view, R.id.report_content, "field 'reportContent'");
    view = (View) finder.findRequiredView(source, R.id.report_commit, "field 'reportCommit'");
    target.reportCommit = (Button) finder.castView(view, R.id.report_commit, "field 'reportCommit'");
    // The group and its three RadioButtons are bound separately, so the activity holds references
    // to both the group and each option.
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.report_ads, "field 'reportAds'");
    target.reportAds = (RadioButton) finder.castView(view, R.id.report_ads, "field 'reportAds'");
    view = (View) finder.findRequiredView(source, R.id.report_sex, "field 'reportSex'");
    target.reportSex = (RadioButton) finder.castView(view, R.id.report_sex, "field 'reportSex'");
    view = (View) finder.findRequiredView(source, R.id.report_head, "field 'reportHead'");
    target.reportHead = (RadioButton) finder.castView(view, R.id.report_head, "field 'reportHead'");
    view = (View) finder.findRequiredView(source, R.id.report_username, "field 'reportUsername'");
    target.reportUsername = (TextView) finder.castView(view, R.id.report_username, "field 'reportUsername'");
    return unbinder;
  }

  protected ForumReportUnbinder<T> newUnbinder(T target) {
    return new ForumReportUnbinder<>(target);
  }

  /**
   * Unbinder that adds the clearing of this screen's fields to the parent's clearing.
   */
  protected static class ForumReportUnbinder<T extends ForumReportActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected ForumReportUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // Parent fields are cleared first, then the nine references below, so the unbound activity
      // keeps none of its views.
      super.clearViews(target);

      target.reportImage = null;
      target.reportTitle = null;
      target.reportContent = null;
      target.reportCommit = null;
      target.radioGroup = null;
      target.reportAds = null;
      target.reportSex = null;
      target.reportHead = null;
      target.reportUsername = null;
    }
  }
}
