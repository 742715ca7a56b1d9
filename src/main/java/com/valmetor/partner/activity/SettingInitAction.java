/*
 * Rx action that ignores its emitted item, which is cast to Void, and calls the settings
 * activity's initPresenter for every emission.
 */
package com.valmetor.partner.activity;

import rx.functions.Action1;

class SettingInitAction implements Action1{

    final SettingActivity activity;

    SettingInitAction(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void call(Object data) {
        handleResult((Void) data);
    }

    public void handleResult(Void data){
        activity.initPresenter();
    }
}
