/*
 * Receives one page of chat lines for the appointment last requested.
 */
package app.chat;

import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface ChatListener {
    void onMessagesLoaded(MoguData<List<AppointChat>> data);
}
