/*
 * Rx source that emits, as one string per subscriber, the formatted size of the settings
 * activity's external cache directory.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.util.FileUtil;

import rx.Observable;
import rx.Subscriber;

class CacheSizeSubscribe implements Observable.OnSubscribe<String>{


    final SettingActivity activity;

    CacheSizeSubscribe(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void call(Subscriber<? super String> data) {
        emitCacheSize(data);
    }

    public void emitCacheSize(Subscriber<? super String> subscriber){
        // Only onNext is ever called here. If measuring fails, the stack trace is printed and the
        // exception is swallowed, so the subscriber then receives nothing.
        try {
            subscriber.onNext(FileUtil.getFormattedFolderSize(activity.getExternalCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
