/*
 * Runs the scan screen's doDiscovery2 and hides the clicked view; ScanDiscoveryReceiver makes the
 * scan button visible again when discovery finishes.
 */
package com.valmetor.partner.view.bluetooth;

import android.view.View;

class ScanCancelClickListener implements View.OnClickListener {
    final ScanDeviceActivity activity;

    ScanCancelClickListener(ScanDeviceActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(View view) {
        activity.doDiscovery2();
        view.setVisibility(View.GONE);
    }
}
