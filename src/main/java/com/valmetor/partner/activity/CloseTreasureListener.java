package com.valmetor.partner.activity;

import com.valmetor.partner.widget.MoguDialog;

/**
 * Buttons of the "treasure opened" dialog; the dialog closes itself on either one.
 */
class CloseTreasureListener implements MoguDialog.OnDialogButtonListener {
	final LeaveGoldActivity activity;

	CloseTreasureListener(LeaveGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
