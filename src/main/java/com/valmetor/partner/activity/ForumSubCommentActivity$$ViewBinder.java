/*
 * Binds the four views of ForumSubCommentActivity and clears them again, on top of the binder for
 * BaseToolbarActivity. Each bind entry point casts its target to T and passes it to bindViews.
 * bindViews lets the superclass bind its own views and create the unbinder, then fills this
 * activity's fields. When unbinding, clearViews nulls the same fields after the superclass has
 * cleared its own.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;

public class ForumSubCommentActivity$$ViewBinder<T extends ForumSubCommentActivity> extends BaseToolbarActivity$$ViewBinder {
  public Unbinder bindActivity(final Finder finder, BaseToolbarActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(
      BaseToolbarActivity target) {
    // Sends the superclass's untyped request to the typed overload below, so the unbinder the
    // superclass builds is a ForumSubCommentUnbinder.
    return createUnbinder((T) target);
  }

  @Override 
  public Unbinder bind(final Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The cast expects the superclass to return the unbinder made through createUnbinder; any
    // other type would throw ClassCastException here.
    ForumSubCommentUnbinder unbinder = (ForumSubCommentUnbinder) super.bindViews(finder, target, source);
    View view;
    // The quoted field text only labels the error raised if the id is absent or the view has the
    // wrong type.
    view = finder.findRequiredView(source,R.id.lv_talk, "field 'lv_talk'");
    target.lv_talk= (PullToRefreshListView) finder.castView(view, R.id.lv_talk, "field 'lv_talk'");
    view = finder.findRequiredView(source,R.id.et_reply, "field 'et_reply'");
    target.et_reply= (EditText) finder.castView(view, R.id.et_reply, "field 'et_reply'");
    view = finder.findRequiredView(source,R.id.btn_send, "field 'btn_send'");
    target.btn_send= (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source,R.id.user_commit_content, "field 'user_commit_content'");
    target.user_commit_content= (RelativeLayout) finder.castView(view, R.id.user_commit_content, "field 'user_commit_content'");
    return unbinder;
  }

  protected ForumSubCommentUnbinder<T> createUnbinder(T target) {
    return new ForumSubCommentUnbinder<>(target);
  }

  protected static class ForumSubCommentUnbinder<T extends ForumSubCommentActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {

    protected ForumSubCommentUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      // Superclass fields are cleared first, then this class's four, in the same order they were
      // bound.
      super.clearViews(target);
      target.lv_talk = null;
      target.et_reply = null;
      target.btn_send = null;
      target.user_commit_content = null;
    }
  }
}
