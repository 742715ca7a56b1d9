/*
 * Dialog button callback that, on confirm, deletes the external cache through ClearCacheSubscribe
 * on an IO thread and then hands the result to ClearCacheDoneAction, which asks the activity to
 * check for updates.
 */
package com.valmetor.partner.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

class ClearCacheConfirmListener implements MaterialDialog.SingleButtonCallback{


    final SettingActivity activity;

    ClearCacheConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // subscribeOn runs the deletion on an IO thread, and observeOn delivers the emitted value
        // on the main thread, where ClearCacheDoneAction may touch the activity.
        Observable.create(new ClearCacheSubscribe(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ClearCacheDoneAction(this));
    }

}
