/*
 * One object handles both the dialog's confirm button and the delete request's reply. Confirm
 * sends a CycleLine carrying only the shown line's id; the reply's message is always shown, and on
 * status 200 the update broadcast goes out before the screen finishes.
 */
package com.valmetor.partner.activity;

import android.content.Intent;

import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.MoguDialog;

import app.roadbook.LineRequest;
import app.roadbook.ResponseCallback;

/**
 * Delete confirmed: deletes the shown road book, then tells the road book lists and closes.
 */
class DeleteRoadBookListener implements MoguDialog.OnDialogButtonListener, ResponseCallback {

    final RoadBookInfoActivity activity;

    DeleteRoadBookListener(RoadBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CycleLine line = new CycleLine();
        // Only the id is copied, keeping the rest of the displayed line out of the request.
        line.setId(activity.cycleLine.getId());
        new LineRequest().deleteLine(line, this);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public <T> void onResponse(MoguData<T> data) {
        ToastUtil.show(activity, data.getMessage());
        if (data.getStatuscode() == 200) {
            activity.sendBroadcast(new Intent("com.valmetor.partner.update.roadBook"));
            activity.finish();
        }
    }
}
