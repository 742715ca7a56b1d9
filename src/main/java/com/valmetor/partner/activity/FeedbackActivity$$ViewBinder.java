/*
 * Binds the emoji-aware input field and the submit button of FeedbackActivity after the base
 * toolbar views, and nulls both on unbind. The untyped bind entry points cast to T and use
 * bindViews.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.valmetor.partner.R;
import com.valmetor.partner.widget.ContainsEmojiEditText;

import butterknife.internal.Finder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseToolbarActivity$$ViewBinder {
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
    // the base class builds the unbinder through it.
    ActivityUnbinder unbinder = (ActivityUnbinder) super.bindViews(finder, target, source);
    // Both views are required: findRequiredView throws if an id is missing, and castView throws if
    // the view does not have the field's type. The quoted field name appears in that error.
    target.et_feedback_wriet = (ContainsEmojiEditText) finder.castView((View) finder.findRequiredView(source,
        R.id.et_feedback_wriet, "field 'et_feedback_wriet'"), R.id.et_feedback_wriet, "field 'et_feedback_wriet'");
    target.bt_feedback = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_feedback,
        "field 'bt_feedback'"), R.id.bt_feedback, "field 'bt_feedback'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends FeedbackActivity> extends BaseToolbarUnbinder<T> {
    protected ActivityUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      // The base toolbar fields are cleared before this class's two.
      super.clearViews(target);
      target.et_feedback_wriet = null;
      target.bt_feedback = null;
    }
  }
}
