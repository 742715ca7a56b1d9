/*
 * Called with the value emitted after the cache is deleted; it ignores that value and asks the
 * settings activity, reached through the confirm listener, to check for updates again.
 */
package com.valmetor.partner.activity;

import rx.functions.Action1;

class ClearCacheDoneAction implements Action1<Object>{

    final ClearCacheConfirmListener listener;

    ClearCacheDoneAction(ClearCacheConfirmListener clearCacheConfirmListener) {
        this.listener = clearCacheConfirmListener;
    }

    @Override
    public void call(Object data) {
        // The emitted item is cast to String, so only a String or null can pass.
        onCacheCleared((String) data);
    }

    public void onCacheCleared(String cacheClearString){
        //清除缓存后重新检测更新
        listener.activity.checkUpdate();
    }
}
