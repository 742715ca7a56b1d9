package app.drive;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

/**
 * Parses the endCycling reply from commitDriveEnd and passes it to onCommitEnd whatever its status
 * code. A network error passes null, so the ride end is not lost. Cancellation is only logged.
 */
class DriveEndCallback implements Callback.CommonCallback<String> {
    final DriveRecorder recorder;

    DriveEndCallback(DriveRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.logDebug(result.toString());
        MoguData<Object> moguData = new GsonBuilder().create().fromJson(result.toString(),
                new DriveEndType(this).getType());
        recorder.callback.onCommitEnd(moguData);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        recorder.callback.onCommitEnd(null);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        cex.printStackTrace();
    }

    @Override
    public void onFinished() {

    }
}
