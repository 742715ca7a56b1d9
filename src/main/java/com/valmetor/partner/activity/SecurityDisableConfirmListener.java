/*
 * Button handler for the dialog shown when the matching user switches protection off. Confirming
 * makes the presenter cancel protection for the safe-range activity; cancelling does nothing.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.widget.MoguDialog;

class SecurityDisableConfirmListener implements MoguDialog.OnDialogButtonListener {

    final SecurityToggleListener toggleListener;

    SecurityDisableConfirmListener(SecurityToggleListener securityToggleListener) {
        this.toggleListener = securityToggleListener;
    }

    @Override
    public void onConfirm() {
        toggleListener.activity.presenter.cancelProtect(toggleListener.activity);
    }

    @Override
    public void onCancel() {

    }
}
