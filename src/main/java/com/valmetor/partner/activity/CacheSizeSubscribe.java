package com.valmetor.partner.activity;

import com.valmetor.partner.util.FileUtil;

import observable.ObservableHelper;
import observable.SimpleSubscriber;

class CacheSizeSubscribe implements ObservableHelper.SubscribeTask{


    final SettingActivity activity;

    CacheSizeSubscribe(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void call(Object data) {
        emitCacheSize((SimpleSubscriber<? super String>) data);
    }

    /**
     * Emits one formatted size of the external cache dir. On failure it only logs, so nothing is
     * emitted and the label keeps its text.
     */
    public void emitCacheSize(SimpleSubscriber<? super String> subscriber){
        try {
            subscriber.onNext(FileUtil.getFormattedFolderSize(activity.getExternalCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
