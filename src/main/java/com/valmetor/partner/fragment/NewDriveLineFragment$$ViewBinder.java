/*
 * Binds the eight view fields of NewDriveLineFragment from an inflated layout and clears them
 * again later. bind hands off to bindViews, which creates the unbinder first. It then looks up
 * each view by resource id, casts it to the field's declared type and assigns it straight into the
 * fragment's package-private field. The returned unbinder keeps the target until unbind nulls
 * every field set here, so the field lists in bindViews and clearFields must stay in step.
 */
package com.valmetor.partner.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valmetor.partner.R;

public class NewDriveLineFragment$$ViewBinder<T extends NewDriveLineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    DriveFieldUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, so every id used here must exist
    // in the inflated layout; castView then converts the found view to the field's declared type.
    target.tv_distance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'"),
        R.id.tv_distance, "field 'tv_distance'");
    target.drive_number = finder.castView(finder.findRequiredView(source, R.id.drive_number, "field 'drive_number'"),
        R.id.drive_number, "field 'drive_number'");
    target.drive_Calorie = finder.castView(finder.findRequiredView(source, R.id.drive_Calorie, "field 'drive_Calorie'"),
        R.id.drive_Calorie, "field 'drive_Calorie'");
    target.drive_ranking = finder.castView(finder.findRequiredView(source, R.id.drive_ranking, "field 'drive_ranking'"),
        R.id.drive_ranking, "field 'drive_ranking'");
    target.button_start_drive = finder.castView(finder.findRequiredView(source, R.id.button_start_drive, "field 'button_start_drive'"),
        R.id.button_start_drive, "field 'button_start_drive'");
    // The field layout_load_book is filled from the view with id img_team_mate, matching the
    // @BindView annotation on that field, so renaming either side needs both changed.
    target.layout_load_book = finder.castView(finder.findRequiredView(source, R.id.img_team_mate, "field 'layout_load_book'"),
        R.id.img_team_mate, "field 'layout_load_book'");
    target.tv_start_drive = finder.castView(finder.findRequiredView(source, R.id.tv_start_drive, "field 'tv_start_drive'"),
        R.id.tv_start_drive, "field 'tv_start_drive'");
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'"),
        R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears further fields of its own
   * target.
   */
  protected DriveFieldUnbinder<T> createUnbinder(T target) {
    return new DriveFieldUnbinder<T>(target);
  }

  protected static class DriveFieldUnbinder<T extends NewDriveLineFragment> implements Unbinder {
    private T target;

    protected DriveFieldUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      // Dropping the reference lets the fragment be collected even while this unbinder object is
      // still held somewhere.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.tv_distance = null;
      target.drive_number = null;
      target.drive_Calorie = null;
      target.drive_ranking = null;
      target.button_start_drive = null;
      target.layout_load_book = null;
      target.tv_start_drive = null;
      target.mPtrFrameLayout = null;
    }
  }
}
