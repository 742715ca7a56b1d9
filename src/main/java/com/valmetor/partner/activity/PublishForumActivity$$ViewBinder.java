/*
 * Binds the post-editing views of a PublishForumActivity: title and body fields, the photo widget,
 * the camera and gallery buttons, the public-choice views, and the publish button. It extends the
 * toolbar activity's binder and runs the superclass bindings first. The bridge overrides cast the
 * target to T and send every call to the typed bindViews. PublishForumBinderHolder nulls these
 * eight fields after the superclass clears its own.
 */
package com.valmetor.partner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valmetor.partner.R;

public class PublishForumActivity$$ViewBinder<T extends com.valmetor.partner.activity.PublishForumActivity> extends com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder {
    /**
     * Casts the BaseToolbarActivity target to T so calls through the base binder type reach these
     * bindings.
     */
    @Override public butterknife.Unbinder bindViews(butterknife.internal.Finder finder, com.valmetor.partner.activity.BaseToolbarActivity target, Object source) {
        return bindViews(finder, (T) target, source);      
    }
    @Override protected com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder createUnbinder(com.valmetor.partner.activity.BaseToolbarActivity target) {
        return createUnbinder((T) target);      
    }
    @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);      
    }
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Binds the superclass views first. The cast to PublishForumBinderHolder relies on the
        // overridden createUnbinder below returning that type.
        PublishForumBinderHolder holder = (PublishForumBinderHolder) super.bindViews(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.post_content, "field 'post_content'");
        target.post_content = finder.castView(view, R.id.post_content, "field 'post_content'");
        view = finder.findRequiredView(source, R.id.post_titile, "field 'post_titile'");
        target.post_titile = finder.castView(view, R.id.post_titile, "field 'post_titile'");
        // Error descriptions name the field, not the id. Here id add_photo fills
        // mMutiPictureSelect, and a missing view is reported as that field.
        view = finder.findRequiredView(source, R.id.add_photo, "field 'mMutiPictureSelect'");
        target.mMutiPictureSelect = finder.castView(view, R.id.add_photo, "field 'mMutiPictureSelect'");
        view = finder.findRequiredView(source, R.id.ib_insert_library, "field 'libraryIV'");
        target.libraryIV = finder.castView(view, R.id.ib_insert_library, "field 'libraryIV'");
        view = finder.findRequiredView(source, R.id.ib_insert_camera, "field 'cameraIV'");
        target.cameraIV = finder.castView(view, R.id.ib_insert_camera, "field 'cameraIV'");
        view = finder.findRequiredView(source, R.id.cb_public_choice, "field 'cb_public_choice'");
        target.cb_public_choice = finder.castView(view, R.id.cb_public_choice, "field 'cb_public_choice'");
        // ll_public_choice is declared as a plain View, so no castView step is needed.
        target.ll_public_choice = finder.findRequiredView(source, R.id.ll_public_choice, "field 'll_public_choice'");
        // The id fab_community fills the field fab_edit_task_done; a wrong view type fails in
        // castView with this description.
        view = finder.findRequiredView(source, R.id.fab_community, "field 'fab_edit_task_done'");
        target.fab_edit_task_done = finder.castView(view, R.id.fab_community, "field 'fab_edit_task_done'");
        return holder;      
    }

    protected PublishForumBinderHolder<T> createUnbinder(T target) {
        return new PublishForumBinderHolder<T>(target);
    }

    protected static class PublishForumBinderHolder<T extends com.valmetor.partner.activity.PublishForumActivity> extends com.valmetor.partner.activity.BaseToolbarActivity$$ViewBinder.BaseToolbarUnbinder<T> {
        protected PublishForumBinderHolder(T target) {
            super(target);        
        }

        /**
         * The superclass clears its fields first, then all eight views are nulled so the activity
         * drops its view references after unbind.
         */
        @Override protected void clearViews(T target) {
            super.clearViews(target);
            target.post_content = null;
            target.post_titile = null;
            target.mMutiPictureSelect = null;
            target.libraryIV = null;
            target.cameraIV = null;
            target.cb_public_choice = null;
            target.ll_public_choice = null;
            target.fab_edit_task_done = null;    }
    }
}
