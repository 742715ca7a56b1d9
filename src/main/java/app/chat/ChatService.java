/*
 * A single shared instance loads chat pages and drops stale replies. Each call records its
 * appointment id and marks the shared ChatConnection connected. A reply is delivered only while
 * the connection is up and no later call has switched to another appointment.
 */
package app.chat;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import app.club.JsonRequest;
import functional.Action;

/**
 * Pages an appointment's chat history ("appoint/queryAppointChat.json").
 */
public class ChatService {
    private static final ChatService instance = new ChatService();

    private volatile String currentAppointId;

    public static ChatService getInstance() {
        return instance;
    }

    public void loadMessages(final String appointId, int page, final ChatListener listener) {
        currentAppointId = appointId;
        ChatConnection.getInstance().connect();
        AppointChat query = new AppointChat();
        query.setAppointId(appointId);
        JsonRequest.post("appoint/queryAppointChat.json", JsonRequest.paged(query, page),
                new TypeToken<MoguData<List<AppointChat>>>() {}, new Action<MoguData<List<AppointChat>>>() {
                    public void call(MoguData<List<AppointChat>> data) {
                        // Example: loadMessages("a") and then loadMessages("b") before the first
                        // reply arrives means a's reply sees currentAppointId "b" and is dropped.
                        // Two calls for the same id both deliver.
                        if (ChatConnection.getInstance().isConnected() && appointId.equals(currentAppointId)) {
                            listener.onMessagesLoaded(data);
                        }
                    }
                });
    }
}
