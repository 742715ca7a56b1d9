/*
 * Extends the base binder to also bind the phone field, the code field, the code button and the
 * confirm button of BindPhoneActivity. It pairs them with an unbinder that clears those four
 * fields as well as the toolbar.
 */
package com.valmetor.partner.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BaseToolbarActivity$$ViewBinder<T> {
  @Override public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast is valid only because createUnbinder below returns a BindPhoneUnbinder; the
    // superclass bindViews creates the unbinder through that override before it binds the toolbar.
    BindPhoneUnbinder<T> unbinder = (BindPhoneUnbinder<T>) super.bindViews(finder, target, source);

    // findRequiredView throws when an id is missing from the layout, so all four views must be
    // present.
    target.alarlm_phone = finder.castView(finder.findRequiredView(source, R.id.alarlm_phone, "field 'alarlm_phone'"), R.id.alarlm_phone, "field 'alarlm_phone'");
    target.et_verification_code = finder.castView(finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'"), R.id.et_verification_code, "field 'et_verification_code'");
    target.bt_code = finder.castView(finder.findRequiredView(source, R.id.bt_code, "field 'bt_code'"), R.id.bt_code, "field 'bt_code'");
    target.bt_confirmation = finder.castView(finder.findRequiredView(source, R.id.bt_confirmation, "field 'bt_confirmation'"), R.id.bt_confirmation, "field 'bt_confirmation'");
    return unbinder;
  }

  @Override protected BindPhoneUnbinder<T> createUnbinder(T target) {
    return new BindPhoneUnbinder<>(target);
  }

  protected static class BindPhoneUnbinder<T extends BindPhoneActivity> extends BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
    protected BindPhoneUnbinder(T target) {
      super(target);
    }

    @Override protected void clearViews(T target) {
      // The toolbar field is cleared first, then this class's own fields.
      super.clearViews(target);

      target.alarlm_phone = null;
      target.et_verification_code = null;
      target.bt_code = null;
      target.bt_confirmation = null;
    }
  }
}
