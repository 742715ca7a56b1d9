/*
 * Binds the four input and button views of a RegisterActivity layout into the activity's fields,
 * and clears them again on unbind. The overrides of bind, bindViews and createUnbinder that take
 * the base type cast the target to T and route to the typed versions. The typed bindViews first
 * lets the superclass binder do its own binding and return a holder. It then looks up each
 * required view by id, casts it and stores it. The Holder it returns clears these same four fields
 * after the superclass clears its own.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseToolbarActivity$$ViewBinder {
  @Override
  public Unbinder bindViews(Finder finder, BaseToolbarActivity target, Object source) {
    // The cast to T erases to RegisterActivity, so any other target throws ClassCastException
    // here.
    return bindViews(finder, (T) target, source);
  }

  @Override
  protected BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(BaseToolbarActivity target) {
    return createUnbinder((T) target);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // This cast relies on the superclass returning the unbinder built by createUnbinder, which
    // this class overrides to produce a Holder.
    RegisterActivity$$ViewBinder.Holder<T> holder = (RegisterActivity$$ViewBinder.Holder<T>) super.bindViews(finder, target, source);
    View view;
    // Each lookup is required, and the description string names the field in the error raised when
    // the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_once_register, "field 'btn_once_register'");
    target.btn_once_register = (TextView) finder.castView(view, R.id.btn_once_register, "field 'btn_once_register'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_cf_password, "field 'et_cf_password'");
    target.et_cf_password = (EditText) finder.castView(view, R.id.et_cf_password, "field 'et_cf_password'");
    return holder;
  }

  protected Holder<T> createUnbinder(T target) {
    return new Holder<>(target);
  }

  protected static class Holder<T extends RegisterActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected Holder(T target) {
      super(target);
    }

    @Override
    protected void clearViews(T target) {
      // The superclass fields are cleared first, then this activity's four fields, the same ones
      // set in bindViews.
      super.clearViews(target);
      target.btn_once_register = null;
      target.et_name = null;
      target.et_password = null;
      target.et_cf_password = null;
    }
  }
}
