/*
 * Four stateless calls, none of them paged, each wrap its argument as {"data":…}, post it through
 * JsonRequest and relay the parsed reply to one listener or callback method. JsonCallback turns
 * network and parse failures into a MoguData carrying only a message, so every listener here must
 * expect a reply with no data.
 */
package app.appoint;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.ApponintAddUser;
import com.valmetor.partner.bean.MoguData;

import app.club.JsonRequest;
import functional.Action;

/**
 * Group-ride (appointment) requests: create, update, send a chat line, and the friends, fans and
 * nearby users who can be invited.
 */
public class AppointUserServiceImpl implements AppointUserService {

    @Override
    public void createAppoint(Appoint appoint, final AppointListener listener) {
        // Create and update send the same Appoint shape to different paths: addAppoint.json here
        // and updateAppoint.json in saveAppoint.
        JsonRequest.post("appoint/addAppoint.json", JsonRequest.wrap(appoint), new TypeToken<MoguData<Appoint>>() {},
                new Action<MoguData<Appoint>>() {
                    public void call(MoguData<Appoint> data) {
                        listener.onAppointCreated(data);
                    }
                });
    }

    @Override
    public void saveAppoint(Appoint appoint, final AppointSaveCallback callback) {
        JsonRequest.post("appoint/updateAppoint.json", JsonRequest.wrap(appoint), new TypeToken<MoguData<Appoint>>() {},
                new Action<MoguData<Appoint>>() {
                    public void call(MoguData<Appoint> data) {
                        callback.onAppointSaved(data);
                    }
                });
    }

    @Override
    public void sendChat(AppointChat chat, final AppointChatCallback callback) {
        // The reply is parsed as a single AppointChat, not a list, and reaches onMessageSent.
        JsonRequest.post("appoint/addAppointChat.json", JsonRequest.wrap(chat), new TypeToken<MoguData<AppointChat>>() {},
                new Action<MoguData<AppointChat>>() {
                    public void call(MoguData<AppointChat> data) {
                        callback.onMessageSent(data);
                    }
                });
    }

    @Override
    public void loadAppointUsers(AppointUser user, final AppointUserListener listener) {
        // The request wraps an AppointUser, but the reply parses as one ApponintAddUser object,
        // not a list.
        JsonRequest.post("appoint/queryAddUsers.json", JsonRequest.wrap(user), new TypeToken<MoguData<ApponintAddUser>>() {},
                new Action<MoguData<ApponintAddUser>>() {
                    public void call(MoguData<ApponintAddUser> data) {
                        listener.onAppointUsersLoaded(data);
                    }
                });
    }
}
