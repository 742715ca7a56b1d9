/*
 * Handles the startCycling reply for DriveRecorder.startDrive. When the parsed status code is 200,
 * the reply's order id becomes the recorder's driveId, which later endCycling requests send as
 * orderId. The id is then passed with the listener to DriveCallback.notifyDriveId. Any other
 * status, a network error or a cancellation is only logged, so the listener is never called.
 */
package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class DriveIdCallback implements Callback.CommonCallback<String> {
    final DriveRecorder recorder;
    final DriveIdListener listener;

    DriveIdCallback(DriveRecorder recorder, DriveIdListener listener) {
        this.recorder = recorder;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.logDebug(result.toString());
        MoguData<AmapLbs> moguData = new GsonBuilder().create().fromJson(result.toString(),
                new DriveIdType(this).getType());
        // driveId is stored before notifying, so a listener that reads getDriveId already sees the
        // new id.
        if (moguData.getStatuscode() == 200) {
            recorder.driveId = moguData.getData().getOrderId();
            recorder.checkOrder(recorder.driveId);
            LogUtil.logDebug("===driveId====" + recorder.getDriveId() + ":::" + recorder.driveId);
            recorder.callback.notifyDriveId(moguData.getData().getOrderId(), listener);
        } else {
            LogUtil.logDebug("===driveId====请求失败");
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        cex.printStackTrace();
    }

    @Override
    public void onFinished() {
    }
}
