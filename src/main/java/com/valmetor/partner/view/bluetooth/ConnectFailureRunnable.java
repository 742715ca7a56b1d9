/*
 * Posted to the UI thread after a failed connect: closes the loading dialog, shows a failure
 * toast, clears sExitPending before updateStatus, then empties the pending tag.
 */
package com.valmetor.partner.view.bluetooth;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.util.ToastUtil;

class ConnectFailureRunnable implements Runnable {
    final ConnectResultCallback owner;

    ConnectFailureRunnable(ConnectResultCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.parent.deviceList.loadingDialog.dismiss();
        ToastUtil.show(owner.parent.deviceList, "连接失败");
        MainViewpagerActivity.sExitPending = false;
        owner.parent.deviceList.updateStatus();
        MainViewpagerActivity.sPendingTag = "";
    }
}
