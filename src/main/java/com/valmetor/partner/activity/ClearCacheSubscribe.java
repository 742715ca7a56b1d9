package com.valmetor.partner.activity;

import com.valmetor.partner.util.FileUtil;

import observable.ObservableHelper;
import observable.SimpleSubscriber;

class ClearCacheSubscribe implements ObservableHelper.SubscribeTask {

    final ClearCacheConfirmListener listener;

    ClearCacheSubscribe(ClearCacheConfirmListener clearCacheConfirmListener) {
        this.listener = clearCacheConfirmListener;
    }

    @Override
    public void call(Object data) {
        deleteCacheAndEmit((SimpleSubscriber<? super String>) data);
    }

    public void deleteCacheAndEmit(SimpleSubscriber<? super String> subscriber){
        // Deletes the external cache dir recursively, then emits an empty string, which serves
        // only as a done signal.
        FileUtil.deleteRecursively(listener.activity.getExternalCacheDir().getPath(), true);
        subscriber.onNext("");
    }
}
