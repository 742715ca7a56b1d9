/*
 * Shows each emitted value, cast to String, in the settings activity's tv_cache_size; a non-String
 * item makes the cast throw ClassCastException.
 */
package com.valmetor.partner.activity;

import rx.functions.Action1;

class SettingCacheSizeAction implements Action1{

    final SettingActivity activity;

    SettingCacheSizeAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void call(Object data) {
        setCacheSize((String) data);
    }

    public void setCacheSize(String string){
        activity.tv_cache_size.setText(string);
    }
}
