/*
 * Sends a finished voice recording to the current team's group chat with the user id from a new
 * UserInfo.
 */
package com.valmetor.partner.activity;

import com.valmetor.netty.handler.HandlerSendData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.widget.RecordButton;

class VoiceRecordCallback implements RecordButton.RecordFinishListener {

    final CycleTeamActivity activity;

    VoiceRecordCallback(CycleTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceRecorded(String audioPath) {
        LogUtil.logInfo(audioPath);
        // A null path means no recording, so nothing is sent, though it is still logged.
        if (audioPath != null) {
            HandlerSendData.instance().group_chat_req(activity.team.getId(), new UserInfo().getId(), audioPath);
        }
    }
}
