/*
 * Binds the views of HelpExplainActivity in Butter Knife style. The superclass binder handles the
 * toolbar views first. This binder then looks up the web view and the progress bar by id, casts
 * them and assigns them to the target. Its unbinder nulls both fields after the superclass clears
 * its own.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class HelpExplainActivity$$ViewBinder<T extends HelpExplainActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    HelpExplainUnbinder unbinder = (HelpExplainUnbinder) super.bindViews(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.wv_explain, "field 'wv_explain'");
    target.wv_explain = finder.castView(view, R.id.wv_explain, "field 'wv_explain'");
    view = finder.findRequiredView(source, R.id.webview_pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.webview_pb, "field 'pb'");
    return unbinder;
  }

  @Override
  protected HelpExplainUnbinder<T> createUnbinder(T target) {
    return new HelpExplainUnbinder<>(target);
  }

  protected static class HelpExplainUnbinder<T extends HelpExplainActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected HelpExplainUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      // The superclass clears its own fields first; then this class's two fields are nulled.
      super.clearViews(target);
      target.wv_explain = null;
      target.pb = null;
    }
  }
}
