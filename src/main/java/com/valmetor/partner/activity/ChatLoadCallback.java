/*
 * Passes the message list from a chat reply to ChatActivity.showMessages, or null when the whole
 * reply is null, so the activity handles both cases.
 */
package com.valmetor.partner.activity;

import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import app.chat.ChatListener;

class ChatLoadCallback implements ChatListener {
    final ChatActivity activity;

    ChatLoadCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagesLoaded(MoguData<List<AppointChat>> data) {
        activity.showMessages(data != null ? data.getData() : null);
    }
}
