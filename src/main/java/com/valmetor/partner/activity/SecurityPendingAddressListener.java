/*
 * Address callback used by SecurityToggleListener when the current user's id matches the
 * activity's userId and status is not 0. It shows progress, disables the switch, and stores the
 * resolved address.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.GPSSetting;

import app.drive.TextListener;

class SecurityPendingAddressListener implements TextListener {

    final SecurityToggleListener toggleListener;
    final GPSSetting setting;

    SecurityPendingAddressListener(SecurityToggleListener securityToggleListener, GPSSetting gpsSetting) {
        this.toggleListener = securityToggleListener;
        this.setting = gpsSetting;
    }

    @Override
    public void onText(String resultString) {
        toggleListener.activity.showProgress("正在开启防盗，请稍等...");
        toggleListener.activity.alarlm_security_switch_tb.setEnabled(false);
        setting.setAddress(resultString);
        // pendingRequest moves from 0 to 1 with no request, and from -1 to 1 together with a
        // loadProtectInfo call; any other value, such as 1, is left alone and nothing is
        // requested.
        if(toggleListener.activity.pendingRequest == 0){
            toggleListener.activity.pendingRequest = 1;
        }else if (toggleListener.activity.pendingRequest == -1){
            toggleListener.activity.pendingRequest = 1;
            toggleListener.activity.presenter.loadProtectInfo(toggleListener.activity);
        }
    }
}
