/*
 * Binds the six views of the forum reply screen onto a ForumReplesActivity, and nulls them again
 * on unbind. bindViews first lets the BaseToolbarActivity binder bind its own views and produce
 * the unbinder. It then looks up each required id in source, casts the view to its field type and
 * stores it on the target. The cast of the parent's unbinder expects a ForumReplesUnbinder, which
 * this class supplies through createUnbinder and newUnbinder. On unbind, clearViews clears the
 * parent's fields before the six fields declared here.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.R;
import com.valmetor.partner.widget.MutiPictureSelect;

public class ForumReplesActivity$$ViewBinder<T extends ForumReplesActivity> extends BaseToolbarActivity$$ViewBinder {
  /**
   * Entry point typed to the base activity: the unchecked cast to T narrows the target to a
   * ForumReplesActivity before all binding goes through bindViews.
   */
  public Unbinder bindActivity(Finder finder, BaseToolbarActivity target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    // Overrides the parent's unbinder factory so the unbinder built for the base fields is a
    // ForumReplesUnbinder, which also clears this screen's fields.
    return newUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Same delegation as bindActivity, for the generic Object-typed target used by the binding
    // library.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // Parent binding runs first, so the toolbar views are in place before this screen's fields,
    // and its unbinder is reused rather than created again.
    ForumReplesUnbinder<T> unbinder = (ForumReplesUnbinder<T>) super.bindViews(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from
    // source, so a layout without add_photo cannot bind half-way silently.
    view = (View) finder.findRequiredView(source, R.id.add_photo, "field 'mMutiPictureSelect'");
    // castView checks that the found view really is a MutiPictureSelect; the same find-then-cast
    // pair repeats for each field below.
    target.mMutiPictureSelect = (MutiPictureSelect) finder.castView(view, R.id.add_photo, "field 'mMutiPictureSelect'");
    view = (View) finder.findRequiredView(source, R.id.lv_talk, "field 'lv_talk'");
    target.lv_talk = (PullToRefreshListView) finder.castView(view, R.id.lv_talk, "field 'lv_talk'");
    view = (View) finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = (EditText) finder.castView(view, R.id.et_reply, "field 'et_reply'");
    view = (View) finder.findRequiredView(source, R.id.ib_insert_library, "field 'ib_insert_library'");
    target.ib_insert_library = (ImageView) finder.castView(view, R.id.ib_insert_library, "field 'ib_insert_library'");
    view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = (View) finder.findRequiredView(source, R.id.user_commit_content, "field 'user_commit_content'");
    target.user_commit_content = (RelativeLayout) finder.castView(view, R.id.user_commit_content, "field 'user_commit_content'");
    return unbinder;
  }

  protected ForumReplesUnbinder<T> newUnbinder(T target) {
    return new ForumReplesUnbinder<>(target);
  }

  /**
   * Unbinder for this screen: it keeps the target through the parent unbinder and only adds the
   * clearing of this class's fields.
   */
  protected static class ForumReplesUnbinder<T extends ForumReplesActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected ForumReplesUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // The parent fields are cleared first; the six assignments below drop this screen's
      // references so the unbound activity no longer holds its views.
      super.clearViews(target);

      target.mMutiPictureSelect = null;
      target.lv_talk = null;
      target.et_reply = null;
      target.ib_insert_library = null;
      target.btn_send = null;
      target.user_commit_content = null;
    }
  }
}
