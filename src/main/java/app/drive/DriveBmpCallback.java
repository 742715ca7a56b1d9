/*
 * Handles the server reply to the endCycling request sent by DriveRecorder.commitDriveBmp. A
 * successful body is parsed with Gson into MoguData<AmapLbs> and handed to the recorder's
 * DriveCallback.onCommitBmp. Errors and cancellation are only printed, so the callback hears
 * nothing in those cases.
 */
package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class DriveBmpCallback implements Callback.CommonCallback<String> {
    final DriveRecorder recorder;

    DriveBmpCallback(DriveRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.logDebug(result.toString());
        // The status code is not checked here; any reply that parses is passed on.
        MoguData<AmapLbs> moguData = new GsonBuilder().create().fromJson(result.toString(),
                new DriveBmpType(this).getType());
        recorder.callback.onCommitBmp(moguData);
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
