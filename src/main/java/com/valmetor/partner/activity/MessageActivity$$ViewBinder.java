/*
 * Binds the views of MessageActivity in Butter Knife style. After the superclass binder runs, this
 * binder looks up the required recycler view by id, casts it and assigns it to
 * mWrapperRecyclerView. Its unbinder nulls that field after the superclass clears its own.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    MessageUnbinder unbinder = (MessageUnbinder) super.bindViews(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mWrapperRecyclerView'");
    target.mWrapperRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mWrapperRecyclerView'");
    return unbinder;
  }

  @Override
  protected MessageUnbinder<T> createUnbinder(T target) {
    return new MessageUnbinder<>(target);
  }

  protected static class MessageUnbinder<T extends MessageActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected MessageUnbinder(T target) {
      super(target);
    }

    /**
     * Superclass fields are cleared first, then the recycler view field.
     */
    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.mWrapperRecyclerView = null;
    }
  }
}
