/*
 * Rx source that deletes the settings activity's external cache directory and then emits one empty
 * string as the signal that the deletion has finished.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.util.FileUtil;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

class ClearCacheSubscribe implements Observable.OnSubscribe<String> {

    final ClearCacheConfirmListener listener;

    ClearCacheSubscribe(ClearCacheConfirmListener clearCacheConfirmListener) {
        this.listener = clearCacheConfirmListener;
    }

    @Override
    public void call(Subscriber<? super String> data) {
        deleteCacheAndEmit(data);
    }

    public void deleteCacheAndEmit(Subscriber<? super String> subscriber){
        File cacheDir = listener.activity.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable. In that case the
        // deletion is skipped, but the empty string is still emitted, so the follow-up action runs
        // either way.
        if (cacheDir != null) {
            FileUtil.deleteRecursively(cacheDir.getPath(), true);
        }
        subscriber.onNext("");
    }
}
