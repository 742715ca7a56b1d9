/*
 * Completes the switch-on path of SecurityToggleListener when the activity has no userId. Once the
 * address is resolved, it shows a progress message, disables the switch against repeated taps,
 * stores the address, and asks the presenter to load protection.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.GPSSetting;

import app.drive.TextListener;

class SecurityOnAddressListener implements TextListener {

    final SecurityToggleListener toggleListener;
    final GPSSetting setting;

    SecurityOnAddressListener(SecurityToggleListener securityToggleListener, GPSSetting gpsSetting) {
        this.toggleListener = securityToggleListener;
        this.setting = gpsSetting;
    }

    @Override
    public void onText(String result) {
        toggleListener.activity.showProgress("正在开启防盗，请稍等...");
        toggleListener.activity.alarlm_security_switch_tb.setEnabled(false);
        setting.setAddress(result);
        toggleListener.activity.presenter.loadProtect(toggleListener.activity);
    }
}
