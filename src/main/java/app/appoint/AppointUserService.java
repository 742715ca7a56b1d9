/*
 * Appointment writes and lookups: create, update, post a chat line and fetch addable users. Each
 * reply comes back through the listener or callback passed in with the call.
 */
package app.appoint;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.AppointUser;

public interface AppointUserService {
    void createAppoint(Appoint appoint, AppointListener listener);

    void saveAppoint(Appoint appoint, AppointSaveCallback callback);

    void sendChat(AppointChat chat, AppointChatCallback callback);

    void loadAppointUsers(AppointUser user, AppointUserListener listener);
}
