/*
 * Binds the title, time and content TextViews of a MessageContentActivity after the parent's
 * toolbar views, and supplies an unbinder that nulls those three fields once the parent has
 * cleared its own. Each view is looked up by id and then cast onto its field.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class MessageContentActivity$$ViewBinder<T extends MessageContentActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the parent's bind built its unbinder through createUnbinder, which
    // this class overrides to return a MessageContentFieldUnbinder.
    MessageContentFieldUnbinder unbinder = (MessageContentFieldUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    return unbinder;
  }

  protected static class MessageContentFieldUnbinder<T extends MessageContentActivity> extends BaseToolbarUnbinder<T> {
    protected MessageContentFieldUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      super.clearViews(target);
      target.title = null;
      target.time = null;
      target.content = null;
    }
  }
  protected MessageContentFieldUnbinder<T> createUnbinder(T target) {
    return new MessageContentFieldUnbinder<>(target);
  }
}
