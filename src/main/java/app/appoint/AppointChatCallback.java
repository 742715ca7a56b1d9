/*
 * Receives the reply to a chat line posted to an appointment.
 */
package app.appoint;

import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.MoguData;

public interface AppointChatCallback {
    void onMessageSent(MoguData<AppointChat> data);
}
