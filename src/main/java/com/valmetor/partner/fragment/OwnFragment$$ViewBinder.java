/*
 * Binds the ten view fields of OwnFragment from an inflated layout and clears them again on
 * unbind. bindViews creates the unbinder first and then finds each view by resource id. Fields
 * declared as plain View are assigned straight from findRequiredView, while typed fields go
 * through castView. The unbinder keeps the fragment until unbind nulls every field set here, so
 * the lists in bindViews and clearFields have to match.
 */
package com.valmetor.partner.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class OwnFragment$$ViewBinder<T extends OwnFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    OwnFieldUnbinder<T> unbinder = createUnbinder(target);
    // Several field names differ from their ids (rl_message_notice from linear_notice,
    // rl_sysmessage_notice from tv_system_setting, me_head_portrait from bang_touxiang); the ids
    // here must match the @BindView annotations on those fields.
    target.rl_message_notice = finder.findRequiredView(source, R.id.linear_notice, "field 'rl_message_notice'");
    target.rl_drive_record = finder.findRequiredView(source, R.id.rl_drive_record, "field 'rl_drive_record'");
    target.rl_sysmessage_notice = finder.castView(finder.findRequiredView(source, R.id.tv_system_setting, "field 'rl_sysmessage_notice'"),
        R.id.tv_system_setting, "field 'rl_sysmessage_notice'");
    // castView turns the found view into a CircleImageView, so a view of another type under this
    // id makes the bind fail.
    target.me_head_portrait = finder.castView(finder.findRequiredView(source, R.id.bang_touxiang, "field 'me_head_portrait'"),
        R.id.bang_touxiang, "field 'me_head_portrait'");
    target.tv_integrate = finder.castView(finder.findRequiredView(source, R.id.tv_integrate, "field 'tv_integrate'"),
        R.id.tv_integrate, "field 'tv_integrate'");
    target.tv_user_name = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'"),
        R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_register = finder.castView(finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'"),
        R.id.tv_register, "field 'tv_register'");
    target.integrage_layout = finder.findRequiredView(source, R.id.integrage_layout, "field 'integrage_layout'");
    target.ll_mogu_shop = finder.castView(finder.findRequiredView(source, R.id.ll_mogu_shop, "field 'll_mogu_shop'"),
        R.id.ll_mogu_shop, "field 'll_mogu_shop'");
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'"),
        R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected OwnFieldUnbinder<T> createUnbinder(T target) {
    return new OwnFieldUnbinder<T>(target);
  }

  protected static class OwnFieldUnbinder<T extends OwnFragment> implements Unbinder {
    private T target;

    protected OwnFieldUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, since the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      // Dropping the reference lets the fragment be collected even while this unbinder is still
      // held.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.rl_message_notice = null;
      target.rl_drive_record = null;
      target.rl_sysmessage_notice = null;
      target.me_head_portrait = null;
      target.tv_integrate = null;
      target.tv_user_name = null;
      target.tv_register = null;
      target.integrage_layout = null;
      target.ll_mogu_shop = null;
      target.mPtrFrameLayout = null;
    }
  }
}
